/*
 * Root component marked @AppScope: its Builder must receive the Application before build(), and
 * the result then injects an e_2 or an App.
 */
package io.fendaren;

import android.app.Application;

import d.a.b_2;
import d.a.e_2;

@AppScope
public interface AppComponent extends b_2<e_2> {

    @Override
    void inject(e_2 instance);

    void inject(App app);

    interface Builder {
        AppComponent.Builder application(Application application);

        AppComponent build();
    }
}

package io.fendaren;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

@AppScope
public interface AppComponent extends AndroidInjector<DaggerApplication> {

    @Override
    void inject(DaggerApplication instance);

    /**
     * This overloads inject(DaggerApplication). The argument's static type picks which one runs.
     */
    void inject(App app);

    interface Builder {
        AppComponent.Builder application(Application application);

        AppComponent build();
    }
}

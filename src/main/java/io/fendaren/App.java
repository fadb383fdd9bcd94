package io.fendaren;

import d.a.b_2;
import d.a.e_2;

import io.fendaren.core.notifications.FirebaseManager;

/**
 * The application. Builds the object graph and injects itself through {@link AppComponent#inject(App)},
 * which also creates the FirebaseManager.
 */
public class App extends e_2 {

  FirebaseManager firebaseManager;

  @Override
  protected b_2<? extends e_2> applicationInjector() {
    AppComponent appComponent = DaggerAppComponent.builder().application(this).build();
    appComponent.inject(this);
    return appComponent;
  }
}

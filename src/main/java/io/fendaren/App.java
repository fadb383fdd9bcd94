package io.fendaren;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import io.fendaren.core.notifications.FirebaseManager;

/**
 * The application. Builds the object graph and injects itself through {@link AppComponent#inject(App)},
 * which also creates the FirebaseManager.
 */
public class App extends DaggerApplication {

  FirebaseManager firebaseManager;

  @Override
  protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
    AppComponent appComponent = DaggerAppComponent.builder().application(this).build();
    appComponent.inject(this);
    return appComponent;
  }
}

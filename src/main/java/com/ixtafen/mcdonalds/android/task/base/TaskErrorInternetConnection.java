/*
 * Dagger builds this error handler with the application context and scopes it as a singleton;
 * inject hands the instance to the app component so its own fields get injected.
 */
package com.ixtafen.mcdonalds.android.task.base;

import android.content.Context;

import com.ixtafen.mcdonalds.dagger.component.AppComponent;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TaskErrorInternetConnection extends TaskErrorBase {

    @Inject
    public TaskErrorInternetConnection(@ApplicationContext Context context) {
        super(context);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }
}

/*
 * Declares the Singleton-scoped graph built from the two modules. The inherited
 * create(application) seeds the LemuroidApplication, which LemuroidApplicationModule then binds as
 * Context.
 */
package com.pelreno.lemuroid.app

import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

/** The application's object graph; DaggerLemuroidApplicationComponent implements it. */
@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, LemuroidApplicationModule::class])
interface LemuroidApplicationComponent : AndroidInjector<LemuroidApplication> {
    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<LemuroidApplication>()
}

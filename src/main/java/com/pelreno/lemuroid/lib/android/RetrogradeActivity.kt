/*
 * A base activity for dagger-android: each subclass is injected in onCreate, and the two
 * dispatching injectors it receives are handed to fragments that ask their host for one. One
 * injector serves support-library fragments and the other framework fragments.
 */
package com.pelreno.lemuroid.lib.android

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasFragmentInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * A [FragmentActivity] that injects itself through dagger-android before `super.onCreate`, and
 * hands its fragments the injectors set on it.
 */
abstract class RetrogradeActivity : FragmentActivity(), HasSupportFragmentInjector, HasFragmentInjector {
    @Inject lateinit var supportFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject lateinit var frameworkFragmentInjector: DispatchingAndroidInjector<android.app.Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting must come before super.onCreate, because restoring saved fragments there may
        // make them ask for these injectors while the lateinit fields are still unset.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = supportFragmentInjector

    override fun fragmentInjector(): AndroidInjector<android.app.Fragment> = frameworkFragmentInjector
}

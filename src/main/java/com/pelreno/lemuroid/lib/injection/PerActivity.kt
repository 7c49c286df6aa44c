package com.pelreno.lemuroid.lib.injection

import javax.inject.Scope

/** One instance per activity subcomponent. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity

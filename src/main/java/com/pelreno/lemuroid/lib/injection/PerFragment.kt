package com.pelreno.lemuroid.lib.injection

import javax.inject.Scope

/** One instance per fragment subcomponent. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerFragment

/*
 * Injects a LemuroidApplication from seven providers, each read once per injectMembers call. The
 * first five fill the dagger.android DaggerApplication fields, and then the instance is flagged as
 * injected. After that the support-fragment injector and the application's own workerInjector are
 * set. The constructor and create take the same providers in the same order, and that order is
 * positional, so each provider must go in its declared slot.
 */
package com.pelreno.lemuroid.app;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import androidx.fragment.app.Fragment;
import androidx.work.ListenableWorker;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets the dagger.android base injectors of a LemuroidApplication, marks it injected, then sets the
 * support-fragment injector and its own worker injector.
 */
public final class LemuroidApplication_MembersInjector implements MembersInjector<LemuroidApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  /**
   * This is the framework android.app.Fragment injector; the androidx Fragment one is
   * supportFragmentInjectorProvider below, and the two types differ.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Feeds LemuroidApplication.workerInjector, which the WorkManager factory uses to inject each
   * worker it builds.
   */
  private final Provider<DispatchingAndroidInjector<ListenableWorker>> workerInjectorProvider;

  public LemuroidApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<ListenableWorker>> workerInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.workerInjectorProvider = workerInjectorProvider;
  }

  /**
   * A static factory that passes the constructor's arguments in the same order, with no caching or
   * checks added.
   */
  public static MembersInjector<LemuroidApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<ListenableWorker>> workerInjectorProvider) {
    return new LemuroidApplication_MembersInjector(activityInjectorProvider, broadcastReceiverInjectorProvider, fragmentInjectorProvider, serviceInjectorProvider, contentProviderInjectorProvider, supportFragmentInjectorProvider, workerInjectorProvider);
  }

  /**
   * This runs inside DaggerApplication's onCreate, so every provider is resolved before
   * LemuroidApplication.onCreate continues past super.onCreate().
   */
  @Override
  public void injectMembers(LemuroidApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjectorProvider.get());
    // Flags the instance as injected so that DaggerApplication does not run injection a second
    // time; it follows the five base injectors.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The fully qualified support-library class is used here, not the one imported above, because
    // it owns the androidx Fragment injector field.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectWorkerInjector(instance, workerInjectorProvider.get());
  }

  /**
   * Writes the field directly, which works because a public Kotlin lateinit property exposes a
   * public backing field.
   */
  public static void injectWorkerInjector(LemuroidApplication instance,
      DispatchingAndroidInjector<ListenableWorker> workerInjector) {
    instance.workerInjector = workerInjector;
  }
}

/*
 * Returns the activity's inflated grid view and ignores the given context; it throws if the view
 * is still null.
 */
package com.pelreno.lemuroid.app.norvinia

import android.content.Context
import android.view.View

class CategoryViewProvider(private val activity: CategoryActivity) : Function1<Context, View> {
    override fun invoke(context: Context): View {
        return activity.view!!
    }
}

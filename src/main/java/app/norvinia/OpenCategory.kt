/*
 * Starts CategoryActivity for one category, passing its id under "category" and its name under
 * "categoryName" as intent extras.
 */
package app.norvinia

import android.content.Intent
import app.norvinia.models.Category

class OpenCategory(
    private val activity: GameActivity,
    private val category: Category,
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(activity, CategoryActivity::class.java).apply {
                putExtra("category", category.id)
                putExtra("categoryName", category.name)
            },
        )
    }
}

/*
 * Fetches the category list from the API and shows it as a scrollable column of tappable
 * pill-shaped rows, each opening CategoryActivity for its category. Constructing the class starts
 * the request at once, so the fetch is under way before Show is first composed. The fetched list
 * lives in a companion-level snapshot list shared by every instance, so Show recomposes when the
 * callback refills it. Two state flags, loading and error, link the asynchronous callback to the
 * UI: error swaps the list for a retry view, and loading draws a spinner over whatever is shown.
 */
package app.norvinia.tabs

import android.content.Intent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.norvinia.CategoryActivity
import app.norvinia.models.Category
import app.norvinia.network.ApiInterface
import app.norvinia.util.Style
import app.norvinia.util.Utils
import app.norvinia.views.ErrorLoadGames
import app.norvinia.views.LoadingAnimation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoriesTab {

    companion object {
        /**
         * Held in the companion, so every CategoriesTab reads and refills the same list, and a new
         * instance shows whatever an earlier fetch left here until its own request returns.
         */
        var categories: SnapshotStateList<Category> = mutableStateListOf<Category>()
    }

    var loading: MutableState<Boolean> = mutableStateOf(false)
    var error: MutableState<Boolean> = mutableStateOf(false)

    init {
        getCategories()
    }

    @Composable
    fun Show() {
        // Replaces the property with a remembered state seeded from the current value, so the flag
        // survives recomposition; the callback reads the property when it runs, so after this line
        // it writes into the state that Show observes.
        loading = remember { mutableStateOf(loading.value) }
        error = remember { mutableStateOf(error.value) }
        val categoriesTmp =
            categories.toList().groupBy {
                it.name.first()
            }.toList()

        val context = LocalContext.current
        Box(modifier = Modifier.fillMaxSize()) {
            if (error.value)
                // Retry re-runs the same request, which clears error first and so brings the list
                // back with the spinner on top.
                ErrorLoadGames { getCategories() }
            else
                Column(
                    modifier = Modifier
                        .padding(vertical = 5.dp, horizontal = 0.dp)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()), // Makes the column scrollable
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Reads the shared snapshot list directly, so rows appear as soon as the
                    // callback adds them; a 36 dp row height with 18 dp corners rounds each end
                    // into a half circle.
                    categories.forEach { category ->
                        Box(
                            modifier = Modifier
                                .padding(vertical = 5.dp, horizontal = 10.dp)
                                .fillMaxWidth()
                                .height(36.dp)
                                .clip(RoundedCornerShape(18.dp))
                                .background(Style.Color.background2)
                                .clickable {
                                    val intent =
                                        Intent(context, CategoryActivity::class.java)
                                    // The extras are keyed by plain strings, so renaming a key
                                    // here means renaming it wherever CategoryActivity reads it.
                                    intent.putExtra("category", category.id)
                                    intent.putExtra("categoryName", category.name)
                                    context.startActivity(intent)
                                }
                        ) {
                            Text(
                                modifier = Modifier.align(Alignment.Center),
                                color = Style.Color.primary,
                                text = category.name,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            // Drawn after the list or error view inside the same Box, so the spinner sits on top;
            // 38 dp with a 19 dp corner radius makes a circle.
            if (loading.value)
                Box(
                    modifier = Modifier
                        .width(38.dp)
                        .height(38.dp)
                        .clip(RoundedCornerShape(19.dp))
                        .background(Style.Color.background)
                        .align(Alignment.Center)
                ) {
                    LoadingAnimation()
                }
        }
    }

    private fun getCategories() {
        // Resetting error before the call lets a retry hide the error view while the request is in
        // flight.
        error.value = false
        loading.value = true
        val api = ApiInterface.create()
        val call = api.getCategories()

        call.enqueue(object : Callback<List<Category>> {
            override fun onResponse(
                call: Call<List<Category>>,
                response: Response<List<Category>>
            ) {
                loading.value = false
                // Retrofit gives a null body for non-2xx responses, so those count as errors and
                // the previous list stays.
                if (response.body() != null) {
                    val body = response.body()
                    // Clearing only after a body has arrived keeps the old categories through a
                    // failed refresh; each item passes through Utils.translateCategory before
                    // display.
                    categories.clear()
                    body!!.forEach {
                        categories.add(Utils.translateCategory(it))
                    }
                } else
                    error.value = true
            }

            // Called for network or conversion failures; the list is left untouched.
            override fun onFailure(call: Call<List<Category>>, t: Throwable) {
                error.value = true
                loading.value = false
            }
        })
    }
}

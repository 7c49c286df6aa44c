/*
 * Fetches a list of categories from a remote API and shows each one as a rounded, clickable row in
 * a vertically scrolling column. Constructing a CategoriesTab starts the request at once, and the
 * asynchronous callback fills the shared categories list and sets the loading and error flags that
 * Show reads. When error is set, Show draws a retry view in place of the list, and the loading
 * badge is drawn over whichever of the two is shown. Tapping a row starts CategoryActivity with
 * that category's id and name as extras.
 */
package com.pelreno.lemuroid.app.norvinia.tabs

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
import androidx.compose.material.Text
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

import com.pelreno.lemuroid.app.norvinia.ApiInterface
import com.pelreno.lemuroid.app.norvinia.CategoryActivity
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.Utils
import com.pelreno.lemuroid.app.norvinia.models.Category
import com.pelreno.lemuroid.app.norvinia.views.ErrorLoadGames
import com.pelreno.lemuroid.app.norvinia.views.LoadingAnimation

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoriesTab {
    var loading: MutableState<Boolean> = mutableStateOf(false)
    var error: MutableState<Boolean> = mutableStateOf(false)

    /**
     * The fetch begins as soon as the tab is built, before Show is first composed.
     */
    init {
        getCategories()
    }
    companion object {
        /**
         * Lives in the companion, so every CategoriesTab instance reads and replaces the same
         * list, and it keeps its contents after an instance is discarded.
         */
        var categories: SnapshotStateList<Category> = mutableStateListOf()
    }

    @Composable
    fun Show() {
        // Swaps each field for a remembered state seeded with the field's current value; the
        // callbacks look the field up again when they fire, so a response that arrives later
        // writes to the state this composition is reading.
        loading = remember { mutableStateOf(loading.value) }
        error = remember { mutableStateOf(error.value) }
        categories.toList().groupBy { it.name[0] }.toList()
        val context = LocalContext.current

        Box(modifier = Modifier
            .fillMaxSize()) {

            // The retry action calls getCategories, which clears error first, so the list and the
            // loading badge come back while the new request runs.
            if (this@CategoriesTab.error.value) {
                ErrorLoadGames {
                    this@CategoriesTab.getCategories()
                }
            } else {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 0.dp, vertical = 5.dp)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Reading the snapshot list here makes the column recompose when the callback
                    // clears it or adds to it.
                    categories.forEach { category ->
                        // CATEGORY COMPONENT
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 10.dp, vertical = 5.dp)
                                .fillMaxWidth()
                                .height(36.dp)
                                .clip(RoundedCornerShape(18.dp))
                                .background(Style.Color.background2)
                                .clickable(
                                    onClick = {
                                        val intent = Intent(context, CategoryActivity::class.java)
                                        intent.putExtra("category", category.id)
                                        intent.putExtra("categoryName", category.name)
                                        context.startActivity(intent)
                                    }
                                )
                        ) {
                            Text(
                                text = category.name,
                                modifier = Modifier
                                    .align(Alignment.Center),
                                color = Style.Color.primary,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        // END COMPONENT
                    }
                }
            }

            // Placed after the list so it draws on top, centred in the full-size Box.
            if (this@CategoriesTab.loading.value) {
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
    }

    private fun getCategories() {
        // Both flags are reset before the request so that a retry hides the old error view
        // straight away.
        this@CategoriesTab.error.value = false
        this@CategoriesTab.loading.value = true
        val apiService = ApiInterface.create()
        // enqueue runs the call off the caller's thread, so this method returns before any result
        // arrives and the UI learns of it only through the flags and the list.
        apiService.getCategories().enqueue(object : Callback<List<Category>> {
            override fun onResponse(call: Call<List<Category>>, response: Response<List<Category>>) {
                this@CategoriesTab.loading.value = false

                // A response with no body, such as one for an HTTP error status, counts as an
                // error and leaves the previous list untouched.
                if (response.body() != null) {
                    // Clearing before adding makes each successful fetch replace the list rather
                    // than append to it; three categories returned give exactly three rows, each
                    // passed through Utils.translateCategory.
                    categories.clear()
                    response.body()!!.forEach {
                        categories.add(Utils.translateCategory(it))
                    }
                } else {
                    this@CategoriesTab.error.value = true
                }

            }

            // A failed request, for example with no network, shows the retry view and hides the
            // loading badge.
            override fun onFailure(call: Call<List<Category>>, t: Throwable) {
                this@CategoriesTab.error.value = true
                this@CategoriesTab.loading.value = false
            }
        })

    }

}

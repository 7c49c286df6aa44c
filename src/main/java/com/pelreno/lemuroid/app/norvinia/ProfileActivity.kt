/*
 * Shows the ad-removal purchase screen. It connects to Play Billing through BillingConnector,
 * loads one subscription product and one one-time product, and draws one of four views: an
 * ads-removed notice, a pending-payment notice, a spinner, or the purchase cards. Billing
 * callbacks write into Compose state fields that setContent reads, so results from the listeners
 * redraw the screen. Buying needs a Google account. When none is signed in, the tapped offer is
 * stored, signIn launches the sign-in intent, and handleSignInResult restarts that purchase when
 * the result comes back through onActivityResult. Completed purchases go through subscribe, which
 * removes ads and records the purchase with the stored offer's period.
 */
package com.pelreno.lemuroid.app.norvinia

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.onesignal.OneSignal
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.models.ProfilePurchaseOffer
import com.pelreno.lemuroid.app.norvinia.views.BackToolbar
import com.pelreno.lemuroid.app.norvinia.views.LoadingAnimation
import games.moisoni.google_iab.BillingConnector
import games.moisoni.google_iab.BillingEventListener
import games.moisoni.google_iab.ProductEventListener
import games.moisoni.google_iab.models.BillingResponse
import games.moisoni.google_iab.models.PurchaseInfo
import timber.log.Timber

/**
 * Both the billing connection and the sign-in client are created in onCreate. Every method below
 * that dereferences them with !! therefore relies on onCreate having run first.
 */
class ProfileActivity : ComponentActivity() {

  /**
   * Set once in onCreate. Listeners, click handlers and handleSignInResult all reach it through
   * !!.
   */
  var billingConnector: BillingConnector? = null
  /**
   * Subscription products drawn as cards. It is a state list, so entries appended by
   * onProductsFetched trigger recomposition.
   */
  var products = mutableStateListOf<ProductDetails>()
  private var checkPurchases: CheckPurchases? = null
  /**
   * The one-time product, read by the composition through product?.let. It is a plain field, so it
   * appears on the next recomposition caused by some state change.
   */
  var product: ProductDetails? = null
  /**
   * Gates the spinner. It becomes true only when the subscription ID arrives, so the one-time
   * product alone does not end the loading view.
   */
  var productsLoaded = mutableStateOf(false)
  /**
   * Set true together with product when the one-time product arrives.
   */
  var productLoaded = mutableStateOf(false)
  /**
   * When true, the pending-payment notice replaces the offer cards. It is written by the
   * CheckPurchases callback and by subscribe.
   */
  var pendingPurchase = mutableStateOf(false)

  /**
   * Built in onCreate with the default sign-in options plus the email scope, and used only by
   * signIn.
   */
  private var mGoogleSignInClient: GoogleSignInClient? = null
  /**
   * Comes either from the last signed-in account at startup or from a successful sign-in result.
   * Its photo and name fill the bottom panel, and subscribe reads its id.
   */
  var account: GoogleSignInAccount? = null
  /**
   * Decides two things: whether a buy tap starts billing directly or signs in first, and which
   * bottom panel is drawn.
   */
  private var isLogin = mutableStateOf(false)
  /**
   * The last subscription offer the user tapped, kept so handleSignInResult can restart it and
   * subscribe can read its period. Each tap handler nulls the other choice, so at most one of this
   * and profilePurchaseInApp is non-null.
   */
  var profilePurchaseOffer: ProfilePurchaseOffer? = null
  var profilePurchaseInApp: ProductDetails? = null
  /**
   * Refreshed in onCreate and after each sign-in result. It holds "x" when OneSignal has no device
   * state or user ID.
   */
  private var onesignalId: String = ""
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.checkPurchases = CheckPurchases()
    onesignalId = OneSignal.getDeviceState()?.userId ?: "x"
    val gso =
      GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
    mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
    // A returning user counts as logged in with no sign-in UI, so buy taps go straight to billing.
    account = GoogleSignIn.getLastSignedInAccount(this)
    if (account != null) {
      isLogin.value = true
    }
    // Emptied before the connection starts, so only results from this connection fill the card
    // list.
    products.clear()
    // The connector is set to acknowledge and consume purchases on its own. connect() starts the
    // connection, and onConnected in the listener below begins all queries.
    billingConnector =
      BillingConnector(this, "YOUR_PLAY_LICENSE_KEY")
        .autoAcknowledge()
        .autoConsume()
        .connect()
    billingConnector!!.setBillingEventListener(
      object : BillingEventListener {
        override fun onConnected() {
          // Owned purchases of both types are queried first; their results arrive in
          // onPurchasedProductsFetched. The product details requests that follow answer through
          // onProductsFetched, one call per request or combined, depending on the connector.
          billingConnector!!.queryPurchasesAsync("subs")
          billingConnector!!.queryPurchasesAsync("inapp")

          billingConnector!!.queryProductDetails(
            "subs",
            listOf("remover_ad_ano")
          )
          billingConnector!!.queryProductDetails(
            "inapp",
            listOf("remover_ad_vitalicio")
          )
        }

        override fun onDisconnected() {}

        // Errors and disconnections do nothing here. If the subscription product never arrives,
        // productsLoaded stays false and the spinner remains.
        override fun onError(billingConnector: BillingConnector, response: BillingResponse) {}
      }
    )
    billingConnector!!.setProductEventListener(
      object : ProductEventListener {
        override fun onProductsFetched(productDetails: List<ProductDetails>) {
          // Each fetched entry is checked by ID. When the subscription ID is present, the whole
          // list given to this call is appended to products. When the one-time ID is present, that
          // entry becomes product. For example, a call carrying only the subscription entry
          // appends one card and ends the spinner.
          for (p in productDetails) {
            if (p.productId == "remover_ad_ano") {
              products.addAll(productDetails)
              productsLoaded.value = true
            }
            if (p.productId == "remover_ad_vitalicio") {
              product = p
              productLoaded.value = true
            }
          }
        }

        override fun onPurchasedProductsFetched(
          purchases: List<Purchase>,
          type: String
        ) {
          Log.d("COMPRADOS", "OPA")
          // Passes the owned purchases of one type to CheckPurchases. The boolean it hands back is
          // written to pendingPurchase, which chooses between the pending notice and the offers.
          checkPurchases!!.checkPurchases(
            this@ProfileActivity,
            purchases,
            type
          ) { pending ->
            pendingPurchase.value = pending
          }
        }

        // Called with purchases that have just finished a purchase flow. subscribe sorts them by
        // purchase state.
        override fun onProductsPurchased(purchases: List<Purchase>) {
          Log.d("COMPRADOS", "OPA2")
          subscribe(purchases)
        }

        override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {
          billingConnector!!.acknowledgePurchase(purchase)
        }

        override fun onPurchaseConsumed(purchase: PurchaseInfo) {
          billingConnector!!.consumePurchase(purchase)
        }

        override fun onPurchaseError(billingConnector: BillingConnector, response: BillingResponse) {
        }
      }
    )

    // Applied before setContent so the status bar color matches the screen from the first frame.
    Utils.setupStatusBarColor(this)
    setContent {
      productsLoaded = remember { productsLoaded }
      isLogin = remember { isLogin }
      // The field is reassigned to a remembered state seeded with the current value. Later writes
      // from the billing callbacks and subscribe reach the same object this composition reads.
      pendingPurchase = remember { mutableStateOf(pendingPurchase.value) }
      // Shared by whichever scrolling column is drawn.
      val scroll = rememberScrollState()

      Box(
        modifier = Modifier
          .fillMaxWidth()
          .background(Style.Color.background),
        contentAlignment = Alignment.TopStart
      ) {
        Column(
          modifier = Modifier.fillMaxSize(),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
        ) {
          BackToolbar(this@ProfileActivity)
          Spacer(modifier = Modifier.height(12.dp))
          // CAN_SHOW_ADS being false means ads are already removed. The notice is then shown
          // whatever the billing state.
          if (!AdsController.CAN_SHOW_ADS.value) {
            Column(
              modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .verticalScroll(scroll),
              horizontalAlignment = Alignment.CenterHorizontally
            ) {
              Box(
                modifier = Modifier
                  .height(IntrinsicSize.Min)
                  .padding(horizontal = 10.dp, vertical = 0.dp)
                  .fillMaxWidth(),
                contentAlignment = Alignment.Center
              ) {
                Text(
                  text = getString(R.string.ads_removed),
                  modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
                  color = Style.Color.primary,
                  fontSize = 21.sp,
                  fontWeight = FontWeight.Bold,
                  textAlign = TextAlign.Center
                )
              }
              Spacer(modifier = Modifier.size(2.dp))
              Image(
                painter = painterResource(id = R.drawable.ok1),
                contentDescription = getString(R.string.icon),
                modifier = Modifier
                  .size(124.dp)
              )
            }
          } else {
            // A pending payment takes priority over both the spinner and the offer cards.
            if (pendingPurchase.value) {
              Box(
                modifier = Modifier
                  .weight(1f)
                  .padding(horizontal = 10.dp, vertical = 0.dp)
                  .fillMaxWidth(),
                contentAlignment = Alignment.Center
              ) {
                Text(
                  text = "PAGAMENTO PEDENTE",
                  modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
                  color = Style.Color.primary,
                  fontSize = 21.sp,
                  fontWeight = FontWeight.Bold,
                  textAlign = TextAlign.Center
                )
              }
            } else {
              if (!productsLoaded.value) {
                Box(
                  modifier = Modifier.weight(1f).fillMaxSize(),
                  contentAlignment = Alignment.Center
                ) {
                  Box(
                    modifier =
                    Modifier.size(55.dp)
                      .align(Alignment.Center), contentAlignment = Alignment.TopStart
                  ) { LoadingAnimation() }
                }
              } else {
                // Draws one column per entry in products. Inside it, every subscription offer gets
                // a card, followed by the one-time card. The one-time card therefore appears only
                // after the subscription product loads, and once per entry.
                for (p in products) {
                  Column(
                    modifier = Modifier
                      .weight(1f)
                      .fillMaxSize()
                      .verticalScroll(scroll),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                  ) {
                    Box(
                      modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .padding(horizontal = 10.dp, vertical = 0.dp)
                        .fillMaxWidth()
                        .background(Style.Color.background3, RoundedCornerShape(8.dp)),
                      contentAlignment = Alignment.Center
                    ) {
                      // Removes "(" + app_name in upper case + ")" from the product title. The
                      // match is case-sensitive, so a suffix in other casing stays visible, and
                      // any space before it remains.
                      Text(
                        text =
                        p.title.replace(
                          "(${getString(R.string.app_name).uppercase()})",
                          ""
                        ),
                        modifier = Modifier
                          .padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
                        color = Style.Color.primary,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                      )
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                    // The tap handler records this offer and clears the one-time choice before
                    // buying or signing in. That way handleSignInResult restarts exactly this
                    // offer.
                    p.subscriptionOfferDetails?.forEach { subDetail ->
                      SubProduct(
                        subDetails = subDetail,
                        onPurchase = { offerToken, period ->
                          profilePurchaseInApp = null
                          profilePurchaseOffer = ProfilePurchaseOffer(p, offerToken, period)
                          if (isLogin.value) {
                            billingConnector!!.purchaseProduct(this@ProfileActivity, p, offerToken)
                          } else {
                            signIn()
                          }
                        }
                      )
                    }
                    // The handler ignores the "ALL" argument and stores product itself, clearing
                    // any stored subscription offer, so subscribe later falls back to "ALL".
                    product?.let { inAppProduct ->
                      InAppProduct(
                        productDetails = inAppProduct,
                        onPurchase = {
                          profilePurchaseOffer = null
                          profilePurchaseInApp = product
                          if (isLogin.value) {
                            billingConnector!!.purchaseProduct(this@ProfileActivity, product!!)
                          } else {
                            signIn()
                          }
                        }
                      )
                    }
                  }
                }
              }
            }
          }

          // A fixed 110 dp panel under the offers, split into the 40 dp message strip and the 70
          // dp account strip.
          Column(
            modifier =
            Modifier
              .height(110.dp)
              .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ) {
            Box(
              modifier = Modifier
                .height(40.dp)
                .background(Style.Color.background3)
                .fillMaxWidth(),
              contentAlignment = Alignment.Center
            ) {
              Text(
                text = getString(R.string.remove_ads_message),
                modifier = Modifier.padding(horizontal = 30.dp, vertical = 0.dp),
                color = Style.Color.adsTextColor,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
              )
            }

            Box(
              modifier =
              Modifier.fillMaxWidth()
                .height(70.dp)
                .background(Style.Color.background2),
              contentAlignment = Alignment.Center
            ) {
              // Signed-out users see a Google sign-in button. Signed-in users see their photo and
              // display name instead.
              if (!isLogin.value) {
                Box(
                  modifier =
                  Modifier
                    .padding(start = 30.dp, top = 10.dp, end = 30.dp, bottom = 10.dp)
                    .fillMaxWidth()
                    .height(49.dp)
                    .background(Style.Color.white, RoundedCornerShape(6.dp))
                    .clickable(onClick = { signIn() }),
                  contentAlignment = Alignment.Center
                ) {
                  Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                  ) {
                    Image(
                      painter = painterResource(id = R.drawable.google_icon),
                      contentDescription = "google",
                      modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                      text = getString(R.string.login_with_google),
                      modifier = Modifier.offset(y = 1.dp),
                      color = Style.Color.background,
                      fontSize = 15.sp,
                      fontWeight = FontWeight.Bold,
                      textAlign = TextAlign.Center
                    )
                  }
                }
              } else {
                Box(
                  modifier =
                  Modifier
                    .padding(start = 30.dp, top = 10.dp, end = 30.dp, bottom = 10.dp)
                    .fillMaxWidth()
                    .height(49.dp),
                  contentAlignment = Alignment.Center
                ) {
                  Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Coil loads the account photo URL. A null account or photo leaves the image
                    // empty.
                    Image(
                      painter = rememberImagePainter(data = account?.photoUrl),
                      contentDescription = "account image",
                      modifier = Modifier.size(36.dp).clip(RoundedCornerShape(18.dp))
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                      text = account?.displayName ?: "",
                      modifier = Modifier.offset(y = 8.dp),
                      color = Style.Color.white,
                      fontSize = 15.sp,
                      fontWeight = FontWeight.Bold,
                      textAlign = TextAlign.Center
                    )
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Request code 11 is the value onActivityResult matches. Changing one requires changing the
   * other.
   */
  fun signIn() {
    val signInIntent: Intent = mGoogleSignInClient!!.signInIntent
    startActivityForResult(signInIntent, 11)
  }

  /**
   * For each purchase, PURCHASED removes ads and records the purchase on the user. PENDING only
   * raises pendingPurchase, and any other state is ignored. A signed-in account is required,
   * because account?.id!! throws NullPointerException when account is null.
   */
  fun subscribe(purchases: List<Purchase>) {
    for (purching in purchases) {
      if (purching.purchaseState == Purchase.PurchaseState.PURCHASED) {
        // The period is the billingPeriod of the tapped offer, for example "P1M". It falls back to
        // "ALL" when no offer is stored, as after a one-time purchase.
        val period = if (profilePurchaseOffer != null) profilePurchaseOffer!!.period else "ALL"
        AdsController.removeAds(
          this,
          period,
          purching.purchaseToken
        )
        CheckPurchases.updateUserPurchase(account?.id!!, period, true)
      } else if (purching.purchaseState == Purchase.PurchaseState.PENDING) {
        pendingPurchase.value = true
      }
    }
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 11) {
      val task = GoogleSignIn.getSignedInAccountFromIntent(data)
      handleSignInResult(task)
    }
  }

  private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
    onesignalId = OneSignal.getDeviceState()?.userId ?: "x"
    try {
      // getResult throws ApiException when sign-in fails or is cancelled. The catch below then
      // leaves isLogin unchanged and keeps the stored offer for a later attempt.
      val account = completedTask.getResult(ApiException::class.java)
      this.account = account
      isLogin.value = true
      // Once AppSettings.loginInApp calls back, both purchase types are queried again. This
      // rechecks owned and pending purchases for the signed-in user.
      AppSettings.loginInApp(this, account) {
        billingConnector!!.queryPurchasesAsync("subs")
        billingConnector!!.queryPurchasesAsync("inapp")
      }
      // Restarts the purchase the user tapped before signing in. Because the tap handlers keep
      // only one choice non-null, a single branch runs.
      if (profilePurchaseOffer != null) {
        billingConnector!!.purchaseProduct(
          this,
          profilePurchaseOffer!!.productDetails,
          profilePurchaseOffer!!.offerToken
        )
      } else if (profilePurchaseInApp != null) {
        billingConnector!!.purchaseProduct(this, profilePurchaseInApp!!)
      }
    } catch (e: ApiException) {
      Timber.tag("PROFILE_X").w("signInResult:failed code=%s", e.message)
    }
  }

  @Composable
  fun SubProduct(
    subDetails: ProductDetails.SubscriptionOfferDetails,
    onPurchase: (String, String) -> Unit
  ) {
    // Only the first pricing phase is read, for both the price and the billing period, so the
    // phase list must not be empty.
    val pricingDetails = subDetails.pricingPhases.pricingPhaseList
    val period = pricingDetails[0].billingPeriod
    val price = subDetails.pricingPhases.pricingPhaseList[0].formattedPrice
    val offerToken = (subDetails.offerToken)
    Timber.tag("PROFILE_X").d(offerToken)
    // ISO 8601 period such as "P1M" or "P1Y", split into single characters
    val periodList = period.chunked(1)
    // Works on the split period: "P1M" becomes ["P","1","M"] and gives the month string, while
    // "P1Y" gives year. Anything else, such as "P6M", gives months.
    val textPeriod =
      if (periodList.last() == "M" && periodList[1] == "1") {
        stringResource(id = R.string.month).lowercase()
      } else {
        if (periodList.last() == "Y") {
          stringResource(id = R.string.year).lowercase()
        } else {
          stringResource(id = R.string.months).lowercase()
        }
      }
    // Only the single character at index 1 is used as the count. "P6M" gives "6 " plus the
    // lower-cased months string.
    val duration = "${periodList[1]} ${textPeriod}"

    Box(
      modifier =
      Modifier
        .height(IntrinsicSize.Min)
        .padding(horizontal = 10.dp, vertical = 0.dp)
        .fillMaxWidth()
        .background(Style.Color.primary.copy(alpha = 0.9f), RoundedCornerShape(6.dp)),
      contentAlignment = Alignment.TopStart
    ) {
      Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
          text = stringResource(id = R.string.for_str),
          modifier = Modifier.offset(y = 6.dp),
          color = Style.Color.background3,
          fontSize = 13.sp,
          fontWeight = FontWeight.Bold,
          textAlign = TextAlign.Center
        )
        Text(
          text = price,
          color = Style.Color.background,
          fontSize = 38.sp,
          fontWeight = FontWeight.ExtraBold,
          textAlign = TextAlign.Center,
          lineHeight = 7.sp,
          maxLines = 1
        )
        Text(
          text = duration,
          modifier = Modifier.offset(y = (-5).dp),
          color = Style.Color.background3,
          fontSize = 15.sp,
          fontWeight = FontWeight.Bold,
          textAlign = TextAlign.Center
        )
        // Keyed on the callback, token and period, so the click lambda is rebuilt only when one of
        // them changes.
        val onClick =
          remember(onPurchase, offerToken, period) {
            { onPurchase(offerToken, period) }
          }
        Box(
          modifier =
          Modifier
            .padding(start = 0.dp, top = 0.dp, bottom = 7.dp)
            .width(220.dp)
            .height(40.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Style.Color.background)
            .clickable(onClick = onClick),
          contentAlignment = Alignment.TopStart
        ) {
          Text(
            text = stringResource(id = R.string.subscribe),
            modifier = Modifier.align(Alignment.Center),
            color = Style.Color.primary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
          )
        }
      }
    }
    // Spacing that keeps consecutive offer cards apart.
    Spacer(modifier = Modifier.size(8.dp))
  }

  @Composable
  fun InAppProduct(productDetails: ProductDetails, onPurchase: (String) -> Unit) {
    Box(
      modifier =
      Modifier
        .height(IntrinsicSize.Min)
        .padding(horizontal = 10.dp, vertical = 0.dp)
        .fillMaxWidth()
        .background(Style.Color.primary.copy(alpha = 0.9f), RoundedCornerShape(6.dp)),
      contentAlignment = Alignment.TopStart
    ) {
      Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
          text = stringResource(id = R.string.for_str),
          modifier = Modifier.offset(y = 6.dp),
          color = Style.Color.background3,
          fontSize = 13.sp,
          fontWeight = FontWeight.Bold,
          textAlign = TextAlign.Center
        )
        // The !! requires one-time offer details. They are present for a product requested as
        // "inapp".
        val price = productDetails.oneTimePurchaseOfferDetails?.formattedPrice!!
        Text(
          text = price,
          color = Style.Color.background,
          fontSize = 38.sp,
          fontWeight = FontWeight.ExtraBold,
          textAlign = TextAlign.Center,
          lineHeight = 7.sp,
          maxLines = 1
        )
        Text(
          text = stringResource(id = R.string.permanently),
          modifier = Modifier.offset(y = (-5).dp),
          color = Style.Color.background3,
          fontSize = 15.sp,
          fontWeight = FontWeight.Bold,
          textAlign = TextAlign.Center
        )
        // Passes "ALL", the same period subscribe uses when no subscription offer is stored.
        val onClick =
          remember(onPurchase) {
            { onPurchase("ALL") }
          }
        Box(
          modifier =
          Modifier
            .padding(start = 0.dp, top = 0.dp, bottom = 7.dp)
            .width(220.dp)
            .height(40.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Style.Color.background)
            .clickable(onClick = onClick),
          contentAlignment = Alignment.TopStart
        ) {
          Text(
            text = stringResource(id = R.string.buy_str),
            modifier = Modifier.align(Alignment.Center),
            color = Style.Color.primary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
          )
        }
      }
    }
    Spacer(modifier = Modifier.size(8.dp))
  }
}

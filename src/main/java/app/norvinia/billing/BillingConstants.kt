/*
 * Shared constants: a request code, two product ids, a period key and a log tag.
 */
package app.norvinia.billing

object BillingConstants {
    const val RC_SIGN_IN = 11
    const val PRODUCT_YEAR_ID = "remover_ad_ano"
    const val PRODUCT_PERMANENTLY_ID = "remover_ad_vitalicio"
    const val PERMANENTLY_PERIOD = "ALL"
    const val CODE_TAG = "PROFILE_X"
}

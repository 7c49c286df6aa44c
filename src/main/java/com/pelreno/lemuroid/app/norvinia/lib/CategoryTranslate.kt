/*
 * Pairs a category key with its translated display name.
 */
package com.pelreno.lemuroid.app.norvinia.lib

class CategoryTranslate (val key: String, val name: String){

}

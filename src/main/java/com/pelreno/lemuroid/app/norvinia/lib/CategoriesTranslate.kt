/*
 * Holds two fixed lookup tables that pair Portuguese category labels, used as keys, with display
 * names in English and Spanish.
 */
package com.pelreno.lemuroid.app.norvinia.lib

class CategoriesTranslate {

    companion object{

        /**
         * English names. Each key is the Portuguese label, and both lists hold the same fourteen
         * keys in the same order. Both lists are mutable and shared through the companion, so a
         * change made by any caller is seen everywhere.
         */
        val default = arrayListOf(
            CategoryTranslate("MAIS BAIXADOS", "MOST DOWNLOADED"),
            CategoryTranslate("MAIS JOGADOS","MOST PLAYED"),
            CategoryTranslate("MAIS POPULAR", "MOST POPULAR"),
            CategoryTranslate("AÇÃO", "ACTION"),
            CategoryTranslate("CORRIDA", "RACE"),
            CategoryTranslate("AVENTURA", "ADVENTURE"),
            CategoryTranslate("FUTEBOL", "FOOTBALL"),
            CategoryTranslate("ESPORTES", "SPORTS"),
            CategoryTranslate("LUTA", "FIGHT"),
            CategoryTranslate("ESTRATÉGIA", "STRATEGY"),
            CategoryTranslate("TIRO", "SHOT"),
            CategoryTranslate("TERROR", "HORROR"),
            CategoryTranslate("LEVES", "LITE"),
            CategoryTranslate("EM PORTUGUÊS","IN PORTUGUESE")
        )

        /**
         * Spanish names keyed the same way. Some entries, such as AVENTURA and TERROR, keep the
         * key text unchanged as their name.
         */
        val es = arrayListOf(
            CategoryTranslate("MAIS BAIXADOS", "MAS BAXADO"),
            CategoryTranslate("MAIS JOGADOS","MAS JUGADO"),
            CategoryTranslate("MAIS POPULAR", "MAS POPULAR"),
            CategoryTranslate("AÇÃO", "ACCIÓN"),
            CategoryTranslate("CORRIDA", "CARRERA"),
            CategoryTranslate("AVENTURA", "AVENTURA"),
            CategoryTranslate("FUTEBOL", "FÚTBOL"),
            CategoryTranslate("ESPORTES", "DEPORTES"),
            CategoryTranslate("LUTA", "LUCHA"),
            CategoryTranslate("ESTRATÉGIA", "ESTRATEGIA"),
            CategoryTranslate("TIRO", "DISPARO"),
            CategoryTranslate("TERROR", "TERROR"),
            CategoryTranslate("LEVES", "LEVE"),
            CategoryTranslate("EM PORTUGUÊS","EN PORTUGUÉS")
        )
    }

}

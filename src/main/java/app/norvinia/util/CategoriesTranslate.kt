/*
 * Holds two fixed category tables. Each maps a Portuguese category title, the key, to a display
 * name: default gives English names and es gives Spanish ones. Both tables hold the same fourteen
 * keys in the same order, so a key found in one is also in the other. Keys keep their upper case
 * and accents, as in "AÇÃO".
 */
package app.norvinia.util

class CategoriesTranslate {
    companion object {
         /**
          * This is a shared mutable ArrayList in the companion, so anything added or removed here
          * is seen by every reader of CategoriesTranslate.default.
          */
         val default = arrayListOf<CategoryTranslate>(
            //pt - BR
            CategoryTranslate("MAIS BAIXADOS","MOST DOWNLOADED"),
             CategoryTranslate("MAIS JOGADOS", "MOST PLAYED"),
             CategoryTranslate("MAIS POPULAR","MOST POPULAR"),
             CategoryTranslate("AÇÃO","ACTION"),
             CategoryTranslate("CORRIDA","RACE"),
             CategoryTranslate("AVENTURA","ADVENTURE"),
             CategoryTranslate("FUTEBOL","FOOTBALL"),
             CategoryTranslate("ESPORTES","SPORTS"),
             CategoryTranslate("LUTA","FIGHT"),
             CategoryTranslate("ESTRATÉGIA","STRATEGY"),
             CategoryTranslate("TIRO","SHOT"),
             CategoryTranslate("TERROR","HORROR"),
             CategoryTranslate("LEVES","LITE"),
             CategoryTranslate("EM PORTUGUÊS","IN PORTUGUESE"),
        )

        /**
         * These are the Spanish names for the keys of default. A new category needs its key added
         * to both lists to keep them aligned.
         */
        val es = arrayListOf<CategoryTranslate>(
            //pt - BR
            CategoryTranslate("MAIS BAIXADOS","MAS BAXADO"),
            CategoryTranslate("MAIS JOGADOS","MAS JUGADO"),
            CategoryTranslate("MAIS POPULAR","MAS POPULAR"),
            CategoryTranslate("AÇÃO","ACCIÓN"),
            CategoryTranslate("CORRIDA","CARRERA"),
            CategoryTranslate("AVENTURA","AVENTURA"),
            CategoryTranslate("FUTEBOL","FÚTBOL"),
            CategoryTranslate("ESPORTES","DEPORTES"),
            CategoryTranslate("LUTA","LUCHA"),
            CategoryTranslate("ESTRATÉGIA","ESTRATEGIA"),
            CategoryTranslate("TIRO","DISPARO"),
            CategoryTranslate("TERROR","TERROR"),
            CategoryTranslate("LEVES","LEVE"),
            CategoryTranslate("EM PORTUGUÊS","EN PORTUGUÉS"),
        )
    }

}

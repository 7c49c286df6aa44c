/*
 * Carries the full generic Game type so Jackson can deserialize into it.
 */
package app.norvinia

import com.fasterxml.jackson.core.type.TypeReference
import app.norvinia.models.Game

class GameTypeReference : TypeReference<Game>()

package app.feed

import tap.color.happy.paint.by.number.drawing.puzzle.R
import kotlin.Pair as g_2

/**
 * Maps feed names to their display-title string resources.
 */
object FeedTitles {
    /**
     * Every feed name in FeedDefaults.defaultData has a key here. Several singular and plural keys
     * share one title: "butterfly" and "butterflies" use feed_butterflies, "flower" and "flowers"
     * use feed_flowers, and "animal" and "animals" use feed_animals. By contrast, "bird" and
     * "birds" have separate resources. The key "cow" uses feed_cattle, so the key and resource
     * names differ. A key that appears twice would collapse into a single map entry, so each key
     * in this list is unique. When adding a feed, add its name here as well. Otherwise a lookup
     * for it finds no title.
     */
    val titles: Map<String, Int> = mapOf(
        g_2("recommend", R.string.feed_recommend),
        g_2("oil", R.string.feed_oil),
        g_2("mandala", R.string.feed_mandala),
        g_2("garden_stuff", R.string.feed_garden_stuff),
        g_2("fantasy_character", R.string.feed_fantasy_character),
        g_2("fantasy", R.string.feed_fantasy),
        g_2("fashion", R.string.feed_fashion),
        g_2("vehicles", R.string.feed_vehicles),
        g_2("transportation", R.string.feed_transportation),
        g_2("interiors", R.string.feed_interiors),
        g_2("simple", R.string.feed_simple),
        g_2("buildings", R.string.feed_buildings),
        g_2("scenery", R.string.feed_scenery),
        g_2("flowers", R.string.feed_flowers),
        g_2("rose", R.string.feed_rose),
        g_2("animals", R.string.feed_animals),
        g_2("people", R.string.feed_people),
        g_2("food", R.string.feed_food),
        g_2("holidays", R.string.feed_holidays),
        g_2("birds", R.string.feed_birds),
        g_2("butterflies", R.string.feed_butterflies),
        g_2("butterfly", R.string.feed_butterflies),
        g_2("girl", R.string.feed_girl),
        g_2("love", R.string.feed_love),
        g_2("heart", R.string.feed_heart),
        g_2("princess", R.string.feed_princess),
        g_2("flower", R.string.feed_flowers),
        g_2("elf", R.string.feed_elf),
        g_2("animal", R.string.feed_animals),
        g_2("beast", R.string.feed_beast),
        g_2("cat", R.string.feed_cat),
        g_2("dog", R.string.feed_dog),
        g_2("mermaid", R.string.feed_mermaid),
        g_2("festival", R.string.feed_festival),
        g_2("halloween", R.string.feed_halloween),
        g_2("christmas", R.string.feed_christmas),
        g_2("nature", R.string.feed_nature),
        g_2("tattoo", R.string.feed_tattoo),
        g_2("challenge", R.string.feed_challenge),
        g_2("quote", R.string.feed_quote),
        g_2("neon", R.string.feed_neon),
        g_2("wallpaper", R.string.feed_wallpaper),
        g_2("texture", R.string.feed_texture),
        g_2("lifestyle", R.string.feed_lifestyle),
        g_2("cute", R.string.feed_cute),
        g_2("manga", R.string.feed_manga),
        g_2("modern", R.string.feed_modern),
        g_2("art", R.string.feed_art),
        g_2("ancient", R.string.feed_ancient),
        g_2("doodle", R.string.feed_doodle),
        g_2("bird", R.string.feed_bird),
        g_2("mouse", R.string.feed_mouse),
        g_2("bear", R.string.feed_bear),
        g_2("rabbit", R.string.feed_rabbit),
        g_2("cow", R.string.feed_cattle),
        g_2("elephant", R.string.feed_elephant),
        g_2("giraffe", R.string.feed_giraffe),
        g_2("penguin", R.string.feed_penguin),
        g_2("pig", R.string.feed_pig),
        g_2("tiger", R.string.feed_tiger),
        g_2("fairy", R.string.feed_fairy),
        g_2("pattern", R.string.feed_pattern),
        g_2("fish", R.string.feed_fish),
        g_2("horse", R.string.feed_horse),
        g_2("wolf", R.string.feed_wolf),
        g_2("deer", R.string.feed_deer),
        g_2("lion", R.string.feed_lion),
        g_2("owl", R.string.feed_owl),
        g_2("dragon", R.string.feed_dragon),
        g_2("castle", R.string.feed_castle),
        g_2("kid", R.string.feed_kid),
        g_2("boy", R.string.feed_boy),
        g_2("witch", R.string.feed_witch),
        g_2("sunflower", R.string.feed_sunflower),
        g_2("house", R.string.feed_house),
        g_2("tower", R.string.feed_tower),
        g_2("valentine_day", R.string.feed_valentine_day),
        g_2("day_of_the_dead", R.string.feed_day_of_the_dead),
        g_2("thanksgiving", R.string.feed_thanksgiving),
        g_2("new_year_day", R.string.feed_new_year_day),
        g_2("fruit", R.string.feed_fruit),
        g_2("cake", R.string.feed_cake),
        g_2("boat", R.string.feed_boat),
        g_2("train", R.string.feed_train),
        g_2("sport", R.string.feed_sport),
        g_2("bible", R.string.feed_bible)
    )
}

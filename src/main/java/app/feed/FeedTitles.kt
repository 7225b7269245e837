/*
 * Maps feed name strings to Android string resource IDs, so a feed's display title can be looked
 * up from its name. The match on the key is exact and case-sensitive, underscores included. A name
 * with no entry gets null from the map, so callers must handle a missing title. Every feed name in
 * FeedDefaults.defaultData has an entry here, so those sixteen names always find a title.
 */
package app.feed

import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * Holds one read-only map, built when the object is first accessed and never changed by anything
 * shown here.
 */
object FeedTitles {
    /**
     * Several keys share one resource, so two names can show the same title: "butterfly" and
     * "butterflies" both give feed_butterflies, "flower" and "flowers" give feed_flowers, "animal"
     * and "animals" give feed_animals, and "cow" gives feed_cattle. Singular and plural are not
     * always merged, since "bird" and "birds" point at separate resources. No key appears twice,
     * so no entry is overwritten; if a duplicate key were added, mapOf would keep the later pair.
     * Iteration follows the order written here, because mapOf keeps insertion order.
     */
    val titles: Map<String, Int> = mapOf(
        Pair("recommend", R.string.feed_recommend),
        Pair("oil", R.string.feed_oil),
        Pair("mandala", R.string.feed_mandala),
        Pair("garden_stuff", R.string.feed_garden_stuff),
        Pair("fantasy_character", R.string.feed_fantasy_character),
        Pair("fantasy", R.string.feed_fantasy),
        Pair("fashion", R.string.feed_fashion),
        Pair("vehicles", R.string.feed_vehicles),
        Pair("transportation", R.string.feed_transportation),
        Pair("interiors", R.string.feed_interiors),
        Pair("simple", R.string.feed_simple),
        Pair("buildings", R.string.feed_buildings),
        Pair("scenery", R.string.feed_scenery),
        Pair("flowers", R.string.feed_flowers),
        Pair("rose", R.string.feed_rose),
        Pair("animals", R.string.feed_animals),
        Pair("people", R.string.feed_people),
        Pair("food", R.string.feed_food),
        Pair("holidays", R.string.feed_holidays),
        Pair("birds", R.string.feed_birds),
        Pair("butterflies", R.string.feed_butterflies),
        Pair("butterfly", R.string.feed_butterflies),
        Pair("girl", R.string.feed_girl),
        Pair("love", R.string.feed_love),
        Pair("heart", R.string.feed_heart),
        Pair("princess", R.string.feed_princess),
        Pair("flower", R.string.feed_flowers),
        Pair("elf", R.string.feed_elf),
        Pair("animal", R.string.feed_animals),
        Pair("beast", R.string.feed_beast),
        Pair("cat", R.string.feed_cat),
        Pair("dog", R.string.feed_dog),
        Pair("mermaid", R.string.feed_mermaid),
        Pair("festival", R.string.feed_festival),
        Pair("halloween", R.string.feed_halloween),
        Pair("christmas", R.string.feed_christmas),
        Pair("nature", R.string.feed_nature),
        Pair("tattoo", R.string.feed_tattoo),
        Pair("challenge", R.string.feed_challenge),
        Pair("quote", R.string.feed_quote),
        Pair("neon", R.string.feed_neon),
        Pair("wallpaper", R.string.feed_wallpaper),
        Pair("texture", R.string.feed_texture),
        Pair("lifestyle", R.string.feed_lifestyle),
        Pair("cute", R.string.feed_cute),
        Pair("manga", R.string.feed_manga),
        Pair("modern", R.string.feed_modern),
        Pair("art", R.string.feed_art),
        Pair("ancient", R.string.feed_ancient),
        Pair("doodle", R.string.feed_doodle),
        Pair("bird", R.string.feed_bird),
        Pair("mouse", R.string.feed_mouse),
        Pair("bear", R.string.feed_bear),
        Pair("rabbit", R.string.feed_rabbit),
        Pair("cow", R.string.feed_cattle),
        Pair("elephant", R.string.feed_elephant),
        Pair("giraffe", R.string.feed_giraffe),
        Pair("penguin", R.string.feed_penguin),
        Pair("pig", R.string.feed_pig),
        Pair("tiger", R.string.feed_tiger),
        Pair("fairy", R.string.feed_fairy),
        Pair("pattern", R.string.feed_pattern),
        Pair("fish", R.string.feed_fish),
        Pair("horse", R.string.feed_horse),
        Pair("wolf", R.string.feed_wolf),
        Pair("deer", R.string.feed_deer),
        Pair("lion", R.string.feed_lion),
        Pair("owl", R.string.feed_owl),
        Pair("dragon", R.string.feed_dragon),
        Pair("castle", R.string.feed_castle),
        Pair("kid", R.string.feed_kid),
        Pair("boy", R.string.feed_boy),
        Pair("witch", R.string.feed_witch),
        Pair("sunflower", R.string.feed_sunflower),
        Pair("house", R.string.feed_house),
        Pair("tower", R.string.feed_tower),
        Pair("valentine_day", R.string.feed_valentine_day),
        Pair("day_of_the_dead", R.string.feed_day_of_the_dead),
        Pair("thanksgiving", R.string.feed_thanksgiving),
        Pair("new_year_day", R.string.feed_new_year_day),
        Pair("fruit", R.string.feed_fruit),
        Pair("cake", R.string.feed_cake),
        Pair("boat", R.string.feed_boat),
        Pair("train", R.string.feed_train),
        Pair("sport", R.string.feed_sport),
        Pair("bible", R.string.feed_bible)
    )
}

/*
 * Builds the enemy formations that make up one spawn wave. For each Brood constant it fixes an
 * image type and a path type, and produces a list of EnemyMeta entries, each holding an x, a y and
 * a third value. One instance is created eagerly and returned by getInstance. During construction
 * it fills both maps, derives vertical spawn limits from EnemyImgMeta half-sizes, and prebuilds
 * two fixed formations. getEnemyMetaArray then fills a caller-supplied Array for one brood. Most
 * broods draw a random base height within those limits and place the other members by offsets from
 * it; the others use fixed heights or the shared prebuilt entries.
 */
package com.talreria.cuotos.birdflap.misc;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.talreria.cuotos.birdflap.bodies.Enemy;

import java.util.HashMap;

public class EnemyBrood {

    /**
     * Counts the Brood constants, 17 of them. It is declared above enemyBrood, so it already holds
     * its value when the static initializer runs the constructor, which sizes both maps with it.
     */
    public static final int broodLength = EnemyBrood.Brood.values().length;
    /**
     * Fixed formations returned for ELEVEN_STAIR_LIN and FOUR_LINEAR_DISPERSE. They are assigned
     * in the private constructor, which the shown code calls once, through enemyBrood.
     */
    private static Array<EnemyMeta> elevenStairLinArray;
    private static Array<EnemyMeta> fourLinDisperseArray;
    /**
     * Maps each brood to the image type whose halfWidth and halfHeight set that brood's spacing
     * and limits. The constructor fills all 17 keys. The capacity is at least the key count and
     * the load factor is 1.0, so filling the map never resizes it. The field is public and
     * mutable: changing an entry later changes the offsets computed in getEnemyMetaArray, but not
     * the limits already stored in the float fields.
     */
    public HashMap<EnemyBrood.Brood, EnemyImgMeta.Type> type = new HashMap<EnemyBrood.Brood, EnemyImgMeta.Type>(broodLength, 1.0f);
    /**
     * Path kind per brood, filled for all 17 constants; nothing in this class reads it after
     * construction.
     */
    public HashMap<EnemyBrood.Brood, Enemy.PathType> path = new HashMap<EnemyBrood.Brood, Enemy.PathType>(broodLength, 1.0f);
    /**
     * Created during class initialization, so the constructor's EnemyImgMeta lookups run the first
     * time EnemyBrood is used, and EnemyImgMeta must already be usable at that point.
     */
    private static final EnemyBrood enemyBrood = new EnemyBrood();
    /**
     * Each UL equals 225 minus its LL, so every range is centered on 112.5. SEVEN_LIN reuses the
     * FIVE_LIN pair. The broods with fixed heights have no pair.
     */
    private float SINGLE_LIN_LL, SINGLE_LIN_UL, SINGLE_SIN_LL, SINGLE_SIN_UL, THREE_HOR_LIN_LL, THREE_HOR_LIN_UL;
    private float THREE_HOR_SIN_LL, THREE_HOR_SIN_UL, SNAKE_LL, SNAKE_UL, THREE_VER_LIN_LL, THREE_VER_LIN_UL;
    private float THREE_VER_SIN_LL, THREE_VER_SIN_UL, FIVE_LIN_LL, FIVE_LIN_UL, FIVE_SIN_LL, FIVE_SIN_UL;

    private EnemyBrood() {
        type.put(EnemyBrood.Brood.SINGLE_LIN, EnemyImgMeta.Type.ENEMY_1);
        type.put(EnemyBrood.Brood.SINGLE_SIN, EnemyImgMeta.Type.ENEMY_2);
        type.put(EnemyBrood.Brood.SINGLE_LIN_TOP, EnemyImgMeta.Type.ENEMY_2);
        type.put(EnemyBrood.Brood.THREE_HOR_LIN, EnemyImgMeta.Type.ENEMY_3);
        type.put(EnemyBrood.Brood.THREE_HOR_SIN, EnemyImgMeta.Type.ENEMY_4);
        type.put(EnemyBrood.Brood.THREE_VER_LIN, EnemyImgMeta.Type.ENEMY_5);
        type.put(EnemyBrood.Brood.THREE_VER_SIN, EnemyImgMeta.Type.ENEMY_6);
        type.put(EnemyBrood.Brood.THREE_TRIANGLE_LIN, EnemyImgMeta.Type.ENEMY_4);
        type.put(EnemyBrood.Brood.NINE_TRIANGLE_LIN, EnemyImgMeta.Type.ENEMY_4);
        type.put(EnemyBrood.Brood.FOUR_DIAMOND_LIN, EnemyImgMeta.Type.ENEMY_6);
        type.put(EnemyBrood.Brood.ELEVEN_STAIR_LIN, EnemyImgMeta.Type.ENEMY_3);
        type.put(EnemyBrood.Brood.FIVE_LIN, EnemyImgMeta.Type.ENEMY_3);
        type.put(EnemyBrood.Brood.FIVE_SIN, EnemyImgMeta.Type.ENEMY_5);
        type.put(EnemyBrood.Brood.SEVEN_LIN, EnemyImgMeta.Type.ENEMY_5);
        type.put(EnemyBrood.Brood.FOUR_LINEAR_DISPERSE, EnemyImgMeta.Type.ENEMY_5);
        type.put(EnemyBrood.Brood.SNAKE, EnemyImgMeta.Type.ENEMY_2);
        type.put(EnemyBrood.Brood.UP_DOWN, EnemyImgMeta.Type.ENEMY_1);

        path.put(EnemyBrood.Brood.SINGLE_LIN, Enemy.PathType.LINEAR);
        path.put(EnemyBrood.Brood.SINGLE_SIN, Enemy.PathType.SINUSOIDAL);
        path.put(EnemyBrood.Brood.SINGLE_LIN_TOP, Enemy.PathType.LINEAR);
        path.put(EnemyBrood.Brood.THREE_HOR_LIN, Enemy.PathType.LINEAR);
        path.put(EnemyBrood.Brood.THREE_HOR_SIN, Enemy.PathType.SINUSOIDAL);
        path.put(EnemyBrood.Brood.THREE_VER_LIN, Enemy.PathType.LINEAR);
        path.put(EnemyBrood.Brood.THREE_VER_SIN, Enemy.PathType.SINUSOIDAL);
        path.put(EnemyBrood.Brood.THREE_TRIANGLE_LIN, Enemy.PathType.LINEAR);
        path.put(EnemyBrood.Brood.NINE_TRIANGLE_LIN, Enemy.PathType.LINEAR);
        path.put(EnemyBrood.Brood.FOUR_DIAMOND_LIN, Enemy.PathType.LINEAR);
        path.put(EnemyBrood.Brood.ELEVEN_STAIR_LIN, Enemy.PathType.LINEAR);
        path.put(EnemyBrood.Brood.FIVE_LIN, Enemy.PathType.LINEAR);
        path.put(EnemyBrood.Brood.FIVE_SIN, Enemy.PathType.SINUSOIDAL);
        path.put(EnemyBrood.Brood.SEVEN_LIN, Enemy.PathType.LINEAR);
        path.put(EnemyBrood.Brood.FOUR_LINEAR_DISPERSE, Enemy.PathType.LINEAR_DISPERSE);
        path.put(EnemyBrood.Brood.SNAKE, Enemy.PathType.SINUSOIDAL_SMALL);
        path.put(EnemyBrood.Brood.UP_DOWN, Enemy.PathType.SINUSOIDAL_SMALL);

        // Lower/upper limits of the random spawn height for each brood
        SINGLE_LIN_LL = EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SINGLE_LIN)).halfHeight + 1.25f;
        // Mirroring the lower limit leaves the same half-height plus 1.25 margin at the top. For
        // example, with a halfHeight of 10, LL is 11.25 and UL is 213.75, so the member stays
        // inside 0..225 with 1.25 to spare on each side.
        SINGLE_LIN_UL = 225.0f - SINGLE_LIN_LL;
        // The sinusoidal variants keep 45 more from each edge than the linear ones. With
        // halfHeight 10 the range shrinks to 56.25..168.75.
        SINGLE_SIN_LL = EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SINGLE_SIN)).halfHeight + 1.25f + 45.0f;
        SINGLE_SIN_UL = 225.0f - SINGLE_SIN_LL;
        THREE_HOR_LIN_LL = EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.THREE_HOR_LIN)).halfHeight + 1.25f;
        THREE_HOR_LIN_UL = 225.0f - THREE_HOR_LIN_LL;
        THREE_HOR_SIN_LL = EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.THREE_HOR_SIN)).halfHeight + 1.25f + 45.0f;
        THREE_HOR_SIN_UL = 225.0f - THREE_HOR_SIN_LL;
        // SNAKE adds a smaller extra margin of 12.5 rather than 45.
        SNAKE_LL = EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SNAKE)).halfHeight + 1.25f + 12.5f;
        SNAKE_UL = 225.0f - SNAKE_LL;
        // Three half-heights plus 2.5 make room for the stacked members the THREE_VER cases place
        // 2.3 * halfHeight + 2.5 above and below y.
        THREE_VER_LIN_LL = EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.THREE_VER_LIN)).halfHeight * 3 + 1.25f + 2.5f;
        THREE_VER_LIN_UL = 225.0f - THREE_VER_LIN_LL;
        THREE_VER_SIN_LL = EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.THREE_VER_SIN)).halfHeight * 3 + 1.25f + 2.5f + 45.0f;
        THREE_VER_SIN_UL = 225.0f - THREE_VER_SIN_LL;
        // The outer members sit 3 * halfHeight from y, so a bound of 4 * halfHeight + 1.25 keeps
        // their edges 1.25 inside the range. For example, with halfHeight 10, y ranges over
        // 41.25..183.75, the lowest member's center is at 11.25 and its bottom edge at 1.25.
        FIVE_LIN_LL = EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FIVE_LIN)).halfHeight * 4 + 1.25f;
        FIVE_LIN_UL = 225.0f - FIVE_LIN_LL;
        FIVE_SIN_LL = EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FIVE_SIN)).halfHeight * 4 + 1.25f + 45.0f;
        FIVE_SIN_UL = 225.0f - FIVE_SIN_LL;

        // Eleven stair steps plus three extra entries give 14 elements, matching the initial
        // capacity. Step k (0..10) sits at x = 400 + 1.5k * halfWidth and y = (2k+1) * halfHeight
        // + 1.25. For example, with halfWidth 10 and halfHeight 10, step 10 lands at (550,
        // 211.25).
        elevenStairLinArray = new Array<EnemyMeta>(14);
        elevenStairLinArray.add(new EnemyMeta(400.0f, EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfHeight * 1.0f + 1.25f, 100.0f));
        elevenStairLinArray.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfWidth * 1.5f + 400.0f, EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfHeight * 3.0f + 1.25f, 100.0f));
        elevenStairLinArray.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfWidth * 3.0f + 400.0f, EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfHeight * 5.0f + 1.25f, 100.0f));
        elevenStairLinArray.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfWidth * 4.5f + 400.0f, EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfHeight * 7.0f + 1.25f, 100.0f));
        elevenStairLinArray.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfWidth * 6.0f + 400.0f, EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfHeight * 9.0f + 1.25f, 100.0f));
        elevenStairLinArray.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfWidth * 7.5f + 400.0f, EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfHeight * 11.0f + 1.25f, 100.0f));
        elevenStairLinArray.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfWidth * 9.0f + 400.0f, EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfHeight * 13.0f + 1.25f, 100.0f));
        elevenStairLinArray.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfWidth * 10.5f + 400.0f, EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfHeight * 15.0f + 1.25f, 100.0f));
        elevenStairLinArray.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfWidth * 12.0f + 400.0f, EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfHeight * 17.0f + 1.25f, 100.0f));
        elevenStairLinArray.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfWidth * 13.5f + 400.0f, EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfHeight * 19.0f + 1.25f, 100.0f));
        elevenStairLinArray.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfWidth * 15.0f + 400.0f, EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfHeight * 21.0f + 1.25f, 100.0f));
        // The three trailing entries leave the stair pattern, add 2.5 to their height and carry
        // third values 300, 350 and 250 instead of the steps' 100.
        elevenStairLinArray.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfWidth * 15.0f + 400.0f, EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfHeight * 11.0f + 1.25f + 2.5f, 300.0f));
        elevenStairLinArray.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfWidth * 9.0f + 400.0f, EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfHeight * 1.0f + 1.25f + 2.5f, 350.0f));
        elevenStairLinArray.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfWidth * 3.0f + 400.0f, EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.ELEVEN_STAIR_LIN)).halfHeight * 21.5f + 1.25f + 2.5f, 250.0f));

        // Four members on the 112.5 center line, spaced 3 * halfWidth apart from x 400, each with
        // third value 150.
        fourLinDisperseArray = new Array<EnemyMeta>(4);
        fourLinDisperseArray.add(new EnemyMeta(400.0f, 225.0f / 2.0f, 150.0f));
        fourLinDisperseArray.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FOUR_LINEAR_DISPERSE)).halfWidth * 3.0f + 400.0f, 225.0f / 2.0f, 150.0f));
        fourLinDisperseArray.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FOUR_LINEAR_DISPERSE)).halfWidth * 6.0f + 400.0f, 225.0f / 2.0f, 150.0f));
        fourLinDisperseArray.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FOUR_LINEAR_DISPERSE)).halfWidth * 9.0f + 400.0f, 225.0f / 2.0f, 150.0f));

    }

    /**
     * Returns the single instance built at class initialization; it involves no lazy creation or
     * locking.
     */
    public static EnemyBrood getInstance() {
        return enemyBrood;
    }

    /**
     * Clears the caller's array, appends the formation for brood and returns that same array, so
     * one Array can be reused across waves, and its previous contents are discarded. Every
     * formation starts at x 400 and extends toward larger x by offsets derived from image sizes. A
     * null brood makes the enum switch throw NullPointerException, and a null array fails at
     * clear.
     */
    public Array<EnemyMeta> getEnemyMetaArray(EnemyBrood.Brood brood, final Array<EnemyMeta> array) {
        array.clear();
        float y;

        // The cases cover all 17 constants, so default is reached by none of them and only returns
        // the emptied array.
        switch (brood) {
            // Five members in a row at one random height, at x offsets 0, 2hw + 2.5, 4hw + 5, 6hw
            // + 10 and 8hw + 15, where hw is halfWidth. For example, with halfWidth 10 the x
            // values are 400, 422.5, 445, 470 and 495.
            case SNAKE:
                // MathUtils.random(start, end) returns start plus a random fraction of (end -
                // start), so y falls between SNAKE_LL and SNAKE_UL.
                y = MathUtils.random(SNAKE_LL, SNAKE_UL);
                array.add(new EnemyMeta(400.0f, y, 100.0f));
                array.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SNAKE)).halfWidth * 2 + 400.0f + 2.5f, y, 100.0f));
                array.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SNAKE)).halfWidth * 4 + 400.0f + 5.0f, y, 100.0f));
                array.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SNAKE)).halfWidth * 6 + 400.0f + 10.0f, y, 100.0f));
                array.add(new EnemyMeta(EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SNAKE)).halfWidth * 8 + 400.0f + 15.0f, y, 100.0f));
                break;
            case SINGLE_LIN:
                y = MathUtils.random(SINGLE_LIN_LL, SINGLE_LIN_UL);
                array.add(new EnemyMeta(400.0f, y, 300.0f));
                break;
            case SINGLE_SIN:
                y = MathUtils.random(SINGLE_SIN_LL, SINGLE_SIN_UL);
                array.add(new EnemyMeta(400.0f, y, 180.0f));
                break;
            // Pinned with its top edge at 225: y is 225 minus halfHeight, with no margin and no
            // randomness.
            case SINGLE_LIN_TOP:
                y = 225.0f - EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SINGLE_LIN_TOP)).halfHeight;
                array.add(new EnemyMeta(400.0f, y, 300.0f));
                break;
            // Three members in a row along x at one random height. The spacing uses halfHeight: 2
            // * halfHeight + 2.5 between neighbours.
            case THREE_HOR_LIN:
                y = MathUtils.random(THREE_HOR_LIN_LL, THREE_HOR_LIN_UL);
                array.add(new EnemyMeta(400.0f, y, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.THREE_HOR_LIN)).halfHeight * 2 + 2.5f, y, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.THREE_HOR_LIN)).halfHeight * 4 + 5.0f, y, 100.0f));
                break;
            case THREE_HOR_SIN:
                y = MathUtils.random(THREE_HOR_SIN_LL, THREE_HOR_SIN_UL);
                array.add(new EnemyMeta(400.0f, y, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.THREE_HOR_SIN)).halfHeight * 2 + 2.5f, y, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.THREE_HOR_SIN)).halfHeight * 4 + 5.0f, y, 100.0f));
                break;
            // A single column at x 400: the center member at y and two more at 2.3 * halfHeight +
            // 2.5 above and below it.
            case THREE_VER_LIN:
                y = MathUtils.random(THREE_VER_LIN_LL, THREE_VER_LIN_UL);
                array.add(new EnemyMeta(400.0f, y, 100.0f));
                array.add(new EnemyMeta(400.0f, y + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.THREE_VER_LIN)).halfHeight * 2.3f + 2.5f, 100.0f));
                array.add(new EnemyMeta(400.0f, y - EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.THREE_VER_LIN)).halfHeight * 2.3f - 2.5f, 100.0f));
                break;
            case THREE_VER_SIN:
                y = MathUtils.random(THREE_VER_SIN_LL, THREE_VER_SIN_UL);
                array.add(new EnemyMeta(400.0f, y, 100.0f));
                array.add(new EnemyMeta(400.0f, y + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.THREE_VER_SIN)).halfHeight * 2.3f + 2.5f, 100.0f));
                array.add(new EnemyMeta(400.0f, y - EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.THREE_VER_SIN)).halfHeight * 2.3f - 2.5f, 100.0f));
                break;
            // Arrowhead centered at height 112.5 with its point at the smallest x. The two rear
            // members sit 2 * halfWidth behind the point and 2 * halfWidth + 2.5 above and below
            // it, so the vertical offset is also taken from the width.
            case THREE_TRIANGLE_LIN:
                array.add(new EnemyMeta(400.0f, 225.0f / 2.0f, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.THREE_TRIANGLE_LIN)).halfWidth * 2.0f, 225.0f / 2.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.THREE_TRIANGLE_LIN)).halfWidth * 2.0f + 2.5f, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.THREE_TRIANGLE_LIN)).halfWidth * 2.0f, 225.0f / 2.0f - (EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.THREE_TRIANGLE_LIN)).halfWidth * 2.0f + 2.5f), 100.0f));
                break;
            // A lead member plus four rear pairs. Pair k (1..4) sits at x = 400 + 2k * halfWidth
            // and y = 112.5 ± (2k * halfWidth + 2.5); the 2.5 is not scaled by k. For example,
            // with halfWidth 10 the pairs sit at x 420, 440, 460 and 480, with vertical offsets
            // 22.5, 42.5, 62.5 and 82.5.
            case NINE_TRIANGLE_LIN:
                array.add(new EnemyMeta(400.0f, 225.0f / 2.0f, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.NINE_TRIANGLE_LIN)).halfWidth * 2.0f, 225.0f / 2.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.NINE_TRIANGLE_LIN)).halfWidth * 2.0f + 2.5f, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.NINE_TRIANGLE_LIN)).halfWidth * 2.0f, 225.0f / 2.0f - (EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.NINE_TRIANGLE_LIN)).halfWidth * 2.0f + 2.5f), 100.0f));

                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.NINE_TRIANGLE_LIN)).halfWidth * 4.0f, 225.0f / 2.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.NINE_TRIANGLE_LIN)).halfWidth * 4.0f + 2.5f, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.NINE_TRIANGLE_LIN)).halfWidth * 4.0f, 225.0f / 2.0f - (EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.NINE_TRIANGLE_LIN)).halfWidth * 4.0f + 2.5f), 100.0f));

                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.NINE_TRIANGLE_LIN)).halfWidth * 6.0f, 225.0f / 2.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.NINE_TRIANGLE_LIN)).halfWidth * 6.0f + 2.5f, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.NINE_TRIANGLE_LIN)).halfWidth * 6.0f, 225.0f / 2.0f - (EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.NINE_TRIANGLE_LIN)).halfWidth * 6.0f + 2.5f), 100.0f));

                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.NINE_TRIANGLE_LIN)).halfWidth * 8.0f, 225.0f / 2.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.NINE_TRIANGLE_LIN)).halfWidth * 8.0f + 2.5f, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.NINE_TRIANGLE_LIN)).halfWidth * 8.0f, 225.0f / 2.0f - (EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.NINE_TRIANGLE_LIN)).halfWidth * 8.0f + 2.5f), 100.0f));
                break;
            // Diamond around height 112.5. The front point is at x 400, a pair sits 3 * halfWidth
            // behind it at ±(2 * halfWidth + 2.5), and the back point is at 6 * halfWidth.
            case FOUR_DIAMOND_LIN:
                array.add(new EnemyMeta(400.0f, 225.0f / 2.0f, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FOUR_DIAMOND_LIN)).halfWidth * 3.0f, 225.0f / 2.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FOUR_DIAMOND_LIN)).halfWidth * 2.0f + 2.5f, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FOUR_DIAMOND_LIN)).halfWidth * 3.0f, 225.0f / 2.0f - (EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FOUR_DIAMOND_LIN)).halfWidth * 2.0f + 2.5f), 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FOUR_DIAMOND_LIN)).halfWidth * 6.0f, 225.0f / 2.0f, 100.0f));
                break;
            // addAll adds the references held in the shared array, not new objects, so every call
            // returns the same EnemyMeta instances, and changing one alters later ELEVEN_STAIR_LIN
            // waves.
            case ELEVEN_STAIR_LIN:
                array.addAll(elevenStairLinArray);
                break;
            // Square with side 3 * halfHeight and its lower-left corner at (400, 112.5); the x
            // offset is also taken from halfHeight.
            case UP_DOWN:
                array.add(new EnemyMeta(400.0f, 225.0f / 2.0f, 100.0f));
                array.add(new EnemyMeta(400.0f, 225.0f / 2.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.UP_DOWN)).halfHeight * 3, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.UP_DOWN)).halfHeight * 3, 225.0f / 2.0f, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.UP_DOWN)).halfHeight * 3, 225.0f / 2.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.UP_DOWN)).halfHeight * 3, 100.0f));
                break;
            // Two members at x 400 and two at 400 + 6 * halfWidth, each pair at y ± 3 *
            // halfHeight, with a single member at y and x 400 + 3 * halfWidth between them.
            case FIVE_LIN:
                y = MathUtils.random(FIVE_LIN_LL, FIVE_LIN_UL);
                array.add(new EnemyMeta(400.0f, y + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FIVE_LIN)).halfHeight * 3.0f, 150.0f));
                array.add(new EnemyMeta(400.0f, y - EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FIVE_LIN)).halfHeight * 3.0f, 150.0f));

                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FIVE_LIN)).halfWidth * 3.0f, y, 150.0f));

                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FIVE_LIN)).halfWidth * 6.0f, y + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FIVE_LIN)).halfHeight * 3.0f, 150.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FIVE_LIN)).halfWidth * 6.0f, y - EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FIVE_LIN)).halfHeight * 3.0f, 150.0f));
                break;
            // Three members on a diagonal: the upper one at the front, the center one in the
            // middle, the lower one at the back, using the same offsets as FIVE_LIN.
            case FIVE_SIN:
                y = MathUtils.random(FIVE_SIN_LL, FIVE_SIN_UL);
                array.add(new EnemyMeta(400.0f, y + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FIVE_SIN)).halfHeight * 3.0f, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FIVE_SIN)).halfWidth * 3.0f, y, 100.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FIVE_SIN)).halfWidth * 6.0f, y - EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.FIVE_SIN)).halfHeight * 3.0f, 100.0f));
                break;
            case SEVEN_LIN:
                // Draws y from the FIVE_LIN limits. The first five entries repeat the FIVE_LIN
                // layout, and a column at 9 * halfWidth adds two members with third value 250
                // instead of 150.
                y = MathUtils.random(FIVE_LIN_LL, FIVE_LIN_UL);
                array.add(new EnemyMeta(400.0f, y + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SEVEN_LIN)).halfHeight * 3.0f, 150.0f));
                array.add(new EnemyMeta(400.0f, y - EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SEVEN_LIN)).halfHeight * 3.0f, 150.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SEVEN_LIN)).halfWidth * 3.0f, y, 150.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SEVEN_LIN)).halfWidth * 6.0f, y + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SEVEN_LIN)).halfHeight * 3.0f, 150.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SEVEN_LIN)).halfWidth * 6.0f, y - EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SEVEN_LIN)).halfHeight * 3.0f, 150.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SEVEN_LIN)).halfWidth * 9.0f, y + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SEVEN_LIN)).halfHeight * 3.0f, 250.0f));
                array.add(new EnemyMeta(400.0f + EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SEVEN_LIN)).halfWidth * 9.0f, y - EnemyImgMeta.getInstance(type.get(EnemyBrood.Brood.SEVEN_LIN)).halfHeight * 3.0f, 250.0f));
                break;
            case FOUR_LINEAR_DISPERSE:
                // Shares references with fourLinDisperseArray in the same way as the
                // ELEVEN_STAIR_LIN case.
                array.addAll(fourLinDisperseArray);
                break;
            default:
                return array;
        }
        return array;
    }


    /**
     * The number of constants sets broodLength. A constant without a case gets an empty array from
     * getEnemyMetaArray, and one left out of the maps makes type.get return null.
     */
    public enum Brood {
        SINGLE_LIN, SINGLE_SIN, SINGLE_LIN_TOP, THREE_HOR_LIN, THREE_HOR_SIN, SNAKE, UP_DOWN, THREE_VER_LIN, THREE_VER_SIN,
        THREE_TRIANGLE_LIN, NINE_TRIANGLE_LIN, FOUR_DIAMOND_LIN, FIVE_LIN, FIVE_SIN, SEVEN_LIN, FOUR_LINEAR_DISPERSE, ELEVEN_STAIR_LIN

    }
}

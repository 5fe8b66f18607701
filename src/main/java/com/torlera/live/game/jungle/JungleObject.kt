/*
 * Holds the jungle game's fixed setup: resource names and animal names as string keys, lookups
 * from those keys to drawables, PAG asset paths and ResourceType, and point coordinates for the
 * route and the resource spots. All coordinates are written in the 375 by 446 design frame and
 * turned into 0–1 fractions by getRoutePointsByBase, which both extract functions call before
 * returning. extractRoutePoints gives the ordered walking path, and extractResourcePoints builds
 * the resource spots with zero counts and fixed multipliers. Animal names and resource names key
 * separate maps, so a lookup must use the right kind of name.
 */
package com.torlera.live.game.jungle

import android.graphics.PointF

import com.torlera.live.R

object JungleObject {

    const val SETTLE_TIME = 15.0 // 计算资源计算结算结果的时间 15s

    /** 设计稿的基准尺寸（固定值） */
    const val BASE_WIDTH = 375f
    /**
     * Divisor for every y coordinate in getRoutePointsByBase, as BASE_WIDTH is for x.
     */
    const val BASE_HEIGHT = 446f

    const val NUTS = "坚果"
    const val CARROT = "胡萝卜"
    const val MUSHROOM = "蘑菇"
    const val GRAPE = "葡萄"
    const val LAMB = "羊腿"
    const val HONEY = "蜂蜜"
    const val MEAT = "肉块"
    const val BAMBOO = "竹子"

    /** 木船配置 */
    const val ANIM_NUTS = "机智松鼠"
    const val ANIM_CARROT = "闪电兔"
    const val ANIM_MUSHROOM = "拳王袋鼠"
    const val ANIM_GRAPE = "小赤狐"
    const val ANIM_LAMB = "大灰狼"
    const val ANIM_HONEY = "憨憨熊"
    const val ANIM_MEAT = "霹雳虎"
    const val ANIM_BAMBOO = "熊猫"

    /** Pag 动画文件类型 */
    const val TYPE_OF_ANIM_JUMP_FILE = 1 // 跳跃
    const val TYPE_OF_ANIM_WALK_FILE = 2 // 走

    /**
     * Only the first three animals use the jump file type; any other string, including an unknown
     * name, falls through to the walk type.
     */
    val SHIP_NAME_TO_ANIM_PAG_FILE_TYPE = {
        name: String ->
        when(name) {
            ANIM_NUTS, ANIM_CARROT, ANIM_MUSHROOM -> TYPE_OF_ANIM_JUMP_FILE
            else -> TYPE_OF_ANIM_WALK_FILE
        }
    }

    /** 人物吃资源时的 PAG 动画 */
    val SHIP_NAME_TO_ANIM_EAT_PAG_FILE = mapOf(
        ANIM_NUTS to "game/pag_jungle_eat_nuts.pag",
        ANIM_CARROT to "game/pag_jungle_eat_carrot.pag",
        ANIM_MUSHROOM to "game/pag_jungle_eat_mushroom.pag",
        ANIM_GRAPE to "game/pag_jungle_eat_grape.pag",
        ANIM_LAMB to "game/pag_jungle_eat_lamb.pag",
        ANIM_HONEY to "game/pag_jungle_eat_honey.pag",
        ANIM_MEAT to "game/pag_jungle_eat_meat.pag",
        ANIM_BAMBOO to "game/pag_jungle_eat_bamboo.pag",
    )

    /** 角色动画静止帧图资源 */
    val SHIP_NAME_TO_RESOURCE_MAP = mapOf(
        ANIM_NUTS to R.drawable.icon_jungle_anim_nuts,
        ANIM_CARROT to R.drawable.icon_jungle_anim_carrot,
        ANIM_MUSHROOM to R.drawable.icon_jungle_anim_mushroom,
        ANIM_GRAPE to R.drawable.icon_jungle_anim_grape,
        ANIM_LAMB to R.drawable.icon_jungle_anim_lamb,
        ANIM_HONEY to R.drawable.icon_jungle_anim_honey,
        ANIM_MEAT to R.drawable.icon_jungle_anim_meat,
        ANIM_BAMBOO to R.drawable.icon_jungle_anim_bamboo,
    )

    /** 资源名称到资源实体图资源映射 */
    val RESOURCE_NAME_TO_RESOURCE_MAP = mapOf(
        NUTS to R.drawable.icon_jungle_mater_nuts,
        CARROT to R.drawable.icon_jungle_mater_carrot,
        MUSHROOM to R.drawable.icon_jungle_mater_mushroom,
        GRAPE to R.drawable.icon_jungle_mater_grape,
        LAMB to R.drawable.icon_jungle_mater_lamb,
        HONEY to R.drawable.icon_jungle_mater_honey,
        MEAT to R.drawable.icon_jungle_mater_meat,
        BAMBOO to R.drawable.icon_jungle_mater_bamboo,
    )

    /** 资源到资源动画资源映射 */
    val RESOURCE_NAME_TO_RESOURCE_ANIM = mapOf<String, Int>(
        NUTS to R.drawable.icon_jungle_anim_nuts,
        CARROT to R.drawable.icon_jungle_anim_carrot,
        MUSHROOM to R.drawable.icon_jungle_anim_mushroom,
        GRAPE to R.drawable.icon_jungle_anim_grape,
        LAMB to R.drawable.icon_jungle_anim_lamb,
        HONEY to R.drawable.icon_jungle_anim_honey,
        MEAT to R.drawable.icon_jungle_anim_meat,
        BAMBOO to R.drawable.icon_jungle_anim_bamboo,
    )

    /**
     * Paired with RESOURCE_TYPE_TO_RESOURCE_NAME_MAP as its exact inverse, so both must be changed
     * together when a resource is added or renamed.
     */
    val RESOURCE_NAME_TO_RESOURCE_TYPE_MAP = mapOf(
        NUTS to ResourceType.NUTS,
        CARROT to ResourceType.CARROT,
        MUSHROOM to ResourceType.MUSHROOM,
        GRAPE to ResourceType.GRAPE,
        LAMB to ResourceType.LAMB,
        HONEY to ResourceType.HONEY,
        MEAT to ResourceType.MEAT,
        BAMBOO to ResourceType.BAMBOO,
    )

    /**
     * Keys cover every ResourceType constant, so a lookup by any enum value finds a name.
     */
    val RESOURCE_TYPE_TO_RESOURCE_NAME_MAP = mapOf(
        ResourceType.NUTS to NUTS,
        ResourceType.CARROT to CARROT,
        ResourceType.MUSHROOM to MUSHROOM,
        ResourceType.GRAPE to GRAPE,
        ResourceType.LAMB to LAMB,
        ResourceType.HONEY to HONEY,
        ResourceType.MEAT to MEAT,
        ResourceType.BAMBOO to BAMBOO,
    )

    /** 角色整体大小缩放 */
    const val ANIMAL_SCALE = 0.9f

    /**
     * 注意：点位是以整个设计稿 375 * 446 进行打点设计的，使用时按 375：446 归一化
     * BASE_WIDTH 375, BASE_HEIGHT 446
     */
    /** 路线起始点 */
    val STAY_POINT_START = PointF(0f, 100f)
    /**
     * Each stay point is where the animal of the same suffix stops on the route, in design pixels;
     * SHIP_NAME_TO_STAY_POINT_MAP holds these same PointF instances, so changing a field of one
     * changes both.
     */
    val STAY_POINT_NUTS = PointF(50f, 119f)
    val STAY_POINT_CARROT = PointF(84f, 172f)
    val STAY_POINT_MUSHROOM = PointF(93f, 237f)
    val STAY_POINT_GRAPE = PointF(86f, 324f)
    val STAY_POINT_LAMB = PointF(180f, 340f)
    val STAY_POINT_HONEY = PointF(250f, 255f)
    val STAY_POINT_MEAT = PointF(253f, 190f)
    val STAY_POINT_BAMBOO = PointF(235f, 140f)
    /** 路线结束点 */
    val STAY_POINT_END = PointF(375f, 159f)

    /** 木船名称到停留点的映射 */
    val SHIP_NAME_TO_STAY_POINT_MAP = mapOf(
        ANIM_NUTS to STAY_POINT_NUTS,
        ANIM_CARROT to STAY_POINT_CARROT,
        ANIM_MUSHROOM to STAY_POINT_MUSHROOM,
        ANIM_GRAPE to STAY_POINT_GRAPE,
        ANIM_LAMB to STAY_POINT_LAMB,
        ANIM_HONEY to STAY_POINT_HONEY,
        ANIM_MEAT to STAY_POINT_MEAT,
        ANIM_BAMBOO to STAY_POINT_BAMBOO,
    )

    /** 生产资源点 */
    val RES_POINT_NUTS = PointF(106f, 158f)
    /**
     * Resource spots are in design pixels like the stay points and are only normalised inside
     * extractResourcePoints.
     */
    val RES_POINT_CARROT = PointF(14f, 213f)
    val RES_POINT_MUSHROOM = PointF(110f, 249f)
    val RES_POINT_GRAPE = PointF(32f, 320f)
    val RES_POINT_LAMB = PointF(185f, 252f)
    val RES_POINT_HONEY = PointF(281f, 320f)
    val RES_POINT_MEAT = PointF(210f, 173f)
    val RES_POINT_BAMBOO = PointF(305f, 151f)

    /** 路线点位（归一化） */
    fun extractRoutePoints(): List<PointF> {
        // The order of this list is the walking order: start, the eight stops from nuts to bamboo,
        // then end, giving ten points.
        return listOf(STAY_POINT_START, STAY_POINT_NUTS, STAY_POINT_CARROT, STAY_POINT_MUSHROOM, STAY_POINT_GRAPE,
            STAY_POINT_LAMB, STAY_POINT_HONEY, STAY_POINT_MEAT, STAY_POINT_BAMBOO, STAY_POINT_END).map {
            // Each point becomes a new normalised PointF, so callers may change the result without
            // touching the design constants; for example STAY_POINT_END (375, 159) becomes (1.0,
            // about 0.3565).
            getRoutePointsByBase(it)
        }
    }

    /** 资源生产点 */
    fun extractResourcePoints(): List<ResourcePoint> {
        // Each call builds new ResourcePoint objects, so the mutable count starts at zero every
        // time and is not shared between callers; the last argument is the multiplier, rising from
        // 4 for nuts to 50 for bamboo.
        return listOf(
            ResourcePoint(
                ResourceType.NUTS, NUTS, R.drawable.icon_jungle_mater_nuts, getRoutePointsByBase(RES_POINT_NUTS),
                0, 4
            ),
            ResourcePoint(
                ResourceType.CARROT, CARROT, R.drawable.icon_jungle_mater_carrot, getRoutePointsByBase(RES_POINT_CARROT),
                0, 4
            ),
            ResourcePoint(
                ResourceType.MUSHROOM, MUSHROOM, R.drawable.icon_jungle_mater_mushroom, getRoutePointsByBase(RES_POINT_MUSHROOM),
                0, 4
            ),
            ResourcePoint(
                ResourceType.GRAPE, GRAPE, R.drawable.icon_jungle_mater_grape, getRoutePointsByBase(RES_POINT_GRAPE),
                0, 12
            ),
            ResourcePoint(
                ResourceType.LAMB, LAMB, R.drawable.icon_jungle_mater_lamb, getRoutePointsByBase(RES_POINT_LAMB),
                0, 12
            ),
            ResourcePoint(
                ResourceType.HONEY, HONEY, R.drawable.icon_jungle_mater_honey, getRoutePointsByBase(RES_POINT_HONEY),
                0, 20
            ),
            ResourcePoint(
                ResourceType.MEAT, MEAT, R.drawable.icon_jungle_mater_meat, getRoutePointsByBase(RES_POINT_MEAT),
                0, 30
            ),
            ResourcePoint(
                ResourceType.BAMBOO, BAMBOO, R.drawable.icon_jungle_mater_bamboo, getRoutePointsByBase(RES_POINT_BAMBOO),
                0, 50
            )
        )


    }

    /**
     * Divides design pixels by the frame size to get fractions; for example STAY_POINT_START (0,
     * 100) gives (0, 100 / 446 ≈ 0.2242).
     */
    fun getRoutePointsByBase(point: PointF): PointF {
        return PointF(point.x / BASE_WIDTH, point.y / BASE_HEIGHT)
    }
}

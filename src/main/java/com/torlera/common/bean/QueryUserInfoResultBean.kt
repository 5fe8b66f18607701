/*
 * Bundles a user's profile, form fields and photo album into one result.
 */
package com.torlera.common.bean

data class QueryUserInfoResultBean(
	val userInfo: UserBaseInfoSimpleBean,
	val baseInfo: List<UserBaseInfoFormItemBean>,
	val photoAlbum: List<PhotoAlbum>,
)

/*
 * Loads a theme's categories from CategoryService, converts each one, and posts the list to the
 * given ThemeViewModel's LiveData.
 */
package viewmodel2

import app.paint.service.CategoryService

suspend fun getCategoryWithTheme(themeId: String, viewModelInstance: ThemeViewModel) {
    val categoriesByGroupList = CategoryService.getCategoriesByGroup(themeId)
    val categoryWorkList = categoriesByGroupList.map { categoryInfo ->
        CategoryService.convertCategory(categoryInfo)
    }
    viewModelInstance.mutableCategoryWorks.postValue(categoryWorkList)
}

package com.renvera.user.models.superCategoryResponse;

/**
 * One sub category in "subCat": the same keys as a category.
 */
public class SubCat extends SuperAllCategoryProductsList {
}

/*
 * Pairs a category's display name with the id used to query its rows.
 */
package cardholder;

public class CategoryItem {
    public String categoryName;
    public String categoryId;

    public CategoryItem(String categoryNm,String id){
        this.categoryName = categoryNm;
        this.categoryId = id;
    }
}

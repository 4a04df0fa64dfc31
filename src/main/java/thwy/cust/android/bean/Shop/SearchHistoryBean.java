/*
 * Holds a search keyword with a Long id. DaoSession registers a SearchHistoryBeanDao for it, and
 * the setters let that DAO fill it.
 */
package thwy.cust.android.bean.Shop;

public class SearchHistoryBean {
    /**
     * A Long so it can stay null until a key is assigned.
     */
    private Long Id;
    private String Keyword;

    public SearchHistoryBean() {
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }
}

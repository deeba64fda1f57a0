package com.sybelia.data.bean;

/**
 * One page of a list answer: page number, page size, page total and the rows of the page.
 */
public class ApiResult {

    private int page;
    private int pageSize;
    private int pageTotal;
    /**
     * Rows are untyped. The reader must know the row type of the page and cast to it.
     */
    private Object rows;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public Object getRows() {
        return rows;
    }

    public void setRows(Object rows) {
        this.rows = rows;
    }
}

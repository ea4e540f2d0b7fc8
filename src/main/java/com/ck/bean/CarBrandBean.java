/*
 * A car brand with an id, a name and a logo address; CarAdapter shows the name and loads brandImg
 * as the cell's image.
 */
package com.ck.bean;

public class CarBrandBean {
    private String id;
    private String brandName;
    private String brandImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImg() {
        return brandImg;
    }
}

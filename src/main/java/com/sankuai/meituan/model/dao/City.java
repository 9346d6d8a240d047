package com.sankuai.meituan.model.dao;

/**
 * A platform city as the city controller gives it.
 */
public class City {
    public long id;
    public String name;

    public String getName() {
        return name;
    }
}

// Stand-in for the discount module's merchant search result, handed on to its typed list.
package com.sankuai.conch.discount.search.bean;

import java.io.Serializable;

public class SearchPoiResult implements Serializable {
}

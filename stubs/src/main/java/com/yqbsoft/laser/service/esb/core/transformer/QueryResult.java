// Stand-in for the vendor class com.yqbsoft.laser.service.esb.core.transformer.QueryResult, written from how this project calls it.
package com.yqbsoft.laser.service.esb.core.transformer;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

public class QueryResult<T> extends SupQueryResult<T> {
}

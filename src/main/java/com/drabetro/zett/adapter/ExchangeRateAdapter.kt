package com.drabetro.zett.adapter

import com.drabetro.zett.bean.RecomendNewsBean

/**
 * The news under the exchange rates: recommended news rows.
 */
class ExchangeRateAdapter(list: List<RecomendNewsBean.ResultBean.PagesBean>) : RecomendNewsAdapter(list.toMutableList())

package com.application.xeropan.net;

import org.androidannotations.annotations.EBean;

/**
 * Reports usage; no analytics service is reached, so it holds nothing.
 */
@EBean(scope = EBean.Scope.Singleton)
public class AnalyticsManager {
}

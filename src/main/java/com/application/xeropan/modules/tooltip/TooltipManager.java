package com.application.xeropan.modules.tooltip;

import org.androidannotations.annotations.EBean;

/**
 * Shows tooltips once; the lesson screen only holds it.
 */
@EBean(scope = EBean.Scope.Singleton)
public class TooltipManager {
}

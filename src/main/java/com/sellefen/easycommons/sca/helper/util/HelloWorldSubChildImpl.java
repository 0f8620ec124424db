package com.sellefen.easycommons.sca.helper.util;

import org.oasisopen.sca.annotation.Scope;

/**
 * A client whose component service is typed {@link HelloWorldSubChild}.
 */
@Scope("COMPOSITE")
public class HelloWorldSubChildImpl extends HelloWorldClientImpl implements HelloWorldSubChild {
}

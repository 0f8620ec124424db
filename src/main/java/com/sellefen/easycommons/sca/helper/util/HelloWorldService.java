/*
 * Server business interface; print reports whether the text was printed.
 */
package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAComponent;

public interface HelloWorldService extends SCAComponent
{
 boolean print( String text );
}

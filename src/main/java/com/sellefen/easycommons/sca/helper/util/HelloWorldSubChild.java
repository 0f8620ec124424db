/*
 * The same operations as HelloWorldClient under a separate type, used for the sub child's service.
 */
package com.sellefen.easycommons.sca.helper.util;

public interface HelloWorldSubChild extends HelloWorldClient {
}

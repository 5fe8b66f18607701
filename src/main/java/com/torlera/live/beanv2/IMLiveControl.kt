/*
 * Declares an empty class with no fields or methods.
 */
package com.torlera.live.beanv2

class IMLiveControl

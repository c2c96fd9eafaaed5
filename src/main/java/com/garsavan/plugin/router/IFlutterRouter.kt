/*
 * Declares a router interface with no members to implement.
 */
package com.garsavan.plugin.router

interface IFlutterRouter

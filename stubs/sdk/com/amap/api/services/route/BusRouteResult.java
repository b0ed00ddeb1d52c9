/*
 * Stand-in for AMap's search library (its cloud cannot be reached here): a bus route answer. The app
 * never asks for one; its listeners only name the type.
 */
package com.amap.api.services.route;

public class BusRouteResult {
}

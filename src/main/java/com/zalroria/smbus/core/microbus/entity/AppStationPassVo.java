/*
 * Serializable record of one route station: its id, coordinates and pass and stop flags.
 */
package com.zalroria.smbus.core.microbus.entity;

import java.io.Serializable;

public class AppStationPassVo implements Serializable {
    public long stationId;
    public boolean pass;
    public boolean stop;
    public double lat;
    public double lng;
}

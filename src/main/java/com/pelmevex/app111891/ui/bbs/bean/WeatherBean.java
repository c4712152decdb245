/*
 * The weather data sits two levels down, under result and then weatherinfo, as temp, time, city
 * and image strings. Both nested levels are Serializable so the cached bean can be written whole.
 */
package com.pelmevex.app111891.ui.bbs.bean;

import java.io.Serializable;

/**
 * Weather shown on the home panel. Cached, so it is Serializable.
 */
public class WeatherBean implements Serializable {
    /**
     * Each level is a separate object, so a reader needs a null check at result and again at
     * weatherinfo before reading temp.
     */
    private RezultBean result;

    public RezultBean getResult() {
        return result;
    }

    public static class RezultBean implements Serializable {
        private WeatherInfo weatherinfo;

        public WeatherInfo getWeatherinfo() {
            return weatherinfo;
        }

        public static class WeatherInfo implements Serializable {
            private String temp;
            private String time;
            private String city;
            private String image;

            public String getTemp() {
                return temp;
            }

            public String getTime() {
                return time;
            }

            public String getCity() {
                return city;
            }

            public String getImage() {
                return image;
            }
        }
    }
}

/*
 * Gson-mapped model of a JSON config with two lists. The "items" list holds events, each with a
 * name and an int probability. Each "w_v2" entry carries a v string, a p number, a d list of
 * events with n, p and pct values, and two lists of names. Every field is bound to its JSON key by
 * @SerializedName, so the Java field names can change freely, but the annotation strings must
 * match the JSON.
 */
package com.tools.lib.dataupdate.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnabBean {
    @SerializedName("items")
    private List<AnabItemBean> items;

    @SerializedName("w_v2")
    public List<WV2Bean> v2B;

    public List<AnabItemBean> getItems() {
        return items;
    }

    public void setItems(List<AnabItemBean> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // Each item's text is concatenated with no separator; a null list gives "AnabBean{list=}".
        // The w_v2 list is not printed.
        String toString = "";
        if (items != null) {
            for (AnabItemBean item : items) {
                toString += item.toString();
            }
        }
        return "AnabBean{" +
                "list=" + toString +
                '}';
    }

    /**
     * One entry of the w_v2 list; its toString leaves out at_cr and at_de.
     */
    public class WV2Bean {
        @SerializedName("v")
        public String v;
        @SerializedName("p")
        public int p;
        @SerializedName("d")
        public List<Wv2Event> wv2EventList;

        @SerializedName("at_cr")
        public List<Act> at_cr;

        @SerializedName("at_de")
        public List<Act> at_de;

        /**
         * Holds only the "n" key, read as name; both at_cr and at_de are lists of this type.
         */
        public class Act {
            @SerializedName("n")
            public String name;
        }

        /**
         * One element of the "d" list, pairing a name with the int values p and pct exactly as
         * they arrive in the JSON.
         */
        public class Wv2Event {
            @SerializedName("n")
            public String name;

            @SerializedName("p")
            public int p;

            @SerializedName("pct")
            public int pct;

            @Override
            public String toString() {
                return "Wv2Event{" +
                        "name='" + name + '\'' +
                        ", p=" + p +
                        ", pct=" + pct +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "WV2Bean{" +
                    "v='" + v + '\'' +
                    ", p=" + p +
                    ", wv2EventList=" + wv2EventList +
                    '}';
        }
    }

    /**
     * One element of items. The name and probability are stored exactly as parsed, with no range
     * check on probability.
     */
    public class AnabItemBean {
        @SerializedName("event_name")
        private String event_name;
        @SerializedName("probability")
        private int probability;

        public String getEvent_name() {
            return event_name;
        }

        public void setEvent_name(String event_name) {
            this.event_name = event_name;
        }

        public int getProbability() {
            return probability;
        }

        public void setProbability(int probability) {
            this.probability = probability;
        }

        @Override
        public String toString() {
            return "AnabBean{" +
                    "event_name='" + event_name + '\'' +
                    ", probability=" + probability +
                    '}';
        }
    }
}

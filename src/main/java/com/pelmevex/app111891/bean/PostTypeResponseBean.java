/*
 * Models the editor's post categories as two groups. fronttypes lists categories, each with child
 * options whose values the user fills in. threadtypes lists subject types, a required flag and
 * typelists split into type1 and type2. Each of the two groups nests its own class named
 * TypesEntity, so callers must qualify which one they mean.
 */
package com.pelmevex.app111891.bean;

import java.util.List;

/**
 * Post categories and subject types for the editor.
 */
public class PostTypeResponseBean {
    /**
     * Null when no category group was filled. Check it before reading types.
     */
    private FronttypesEntity fronttypes;
    private ThreadtypesEntity threadtypes;

    public FronttypesEntity getFronttypes() {
        return fronttypes;
    }

    public ThreadtypesEntity getThreadtypes() {
        return threadtypes;
    }

    public static class FronttypesEntity {
        private List<TypesEntity> types;

        public List<TypesEntity> getTypes() {
            return types;
        }

        /**
         * FronttypesEntity.TypesEntity: a category name, its sort id and its child options.
         */
        public static class TypesEntity {
            private String name;
            /**
             * Each option is a PostTypeChildBean whose value is set as the user types, so these
             * objects are edited in place.
             */
            private List<PostTypeChildBean> optionlist;
            private String sortid;

            public String getName() {
                return name;
            }

            public List<PostTypeChildBean> getOptionlist() {
                return optionlist;
            }

            public String getSortid() {
                return sortid;
            }
        }
    }

    /**
     * required is "true"/"false".
     */
    public static class ThreadtypesEntity {
        /**
         * The string is compared as text against "true" or "false", not parsed as a boolean.
         */
        private String required;
        private List<TypesEntity> types;
        private TypelistsEntity typelists;

        public String getRequired() {
            return required;
        }

        public List<TypesEntity> getTypes() {
            return types;
        }

        public TypelistsEntity getTypelists() {
            return typelists;
        }

        /**
         * ThreadtypesEntity.TypesEntity holds only a name and an id. It differs from
         * FronttypesEntity.TypesEntity despite the shared simple name.
         */
        public static class TypesEntity {
            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * type1 and type2 both reuse the ThreadtypesEntity.TypesEntity shape.
         */
        public static class TypelistsEntity {
            private List<TypesEntity> type1;
            private List<TypesEntity> type2;

            public List<TypesEntity> getType1() {
                return type1;
            }

            public List<TypesEntity> getType2() {
                return type2;
            }
        }
    }
}

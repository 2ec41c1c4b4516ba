/*
 * Mirrors the nested JSON, so code reaches the name through getType().getName(); the inner Type
 * holds nothing else.
 */
package com.dranovio.gofindp.pojo;

/**
 * One of a Pokémon's types: {"type": {"name": "grass"}}. The name is also the name of the type's
 * string and colour resources.
 */
public class PokemonType {

    private Type type;

    public Type getType() {
        return type;
    }

    public static class Type {

        private String name;

        public String getName() {
            return name;
        }
    }
}

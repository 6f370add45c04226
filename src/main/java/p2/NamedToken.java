package p2;

/**
 * A constant that stands for itself, known by its name.
 */
public final class NamedToken {
    public final String name;
    public final int id;

    public NamedToken(String name, int id) {
        this.name = name;
        this.id = id;
    }
}

package app.timer;

/**
 * The database module's class. Reading count loads it, which runs the DatabaseConfig static block
 * first, so the 30 s database close delay is in force before the database is opened.
 */
public abstract class TimerList extends DatabaseConfig {
    public static int count;
}

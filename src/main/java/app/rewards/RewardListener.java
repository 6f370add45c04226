package app.rewards;

/**
 * A type that ForwardingListener names; none of its members is called.
 */
public interface RewardListener {
}

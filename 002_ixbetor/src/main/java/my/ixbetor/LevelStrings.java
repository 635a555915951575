package my.ixbetor;

/**
 * Names of the authorization levels a unit grants (see the level picker AuthLevelPanel): view
 * only 0, user 5, service 10, supervisor 20, factory 30, admin 35. levelIndex maps an
 * authorization level to the entry of levelNames for the highest named level it reaches.
 */
public final class LevelStrings
{
	public static final String[] levelNames = { "View Only", "User", "Service", "Supervisor", "Factory", "Admin" };

	private static final int[] levelCodes = { 0, 5, 10, 20, 30, 35 };

	public static final int[] levelIndex = new int[128];

	static
	{
		for (int level = 0; level < levelIndex.length; level++)
			for (int i = 0; i < levelCodes.length; i++)
				if (level >= levelCodes[i])
					levelIndex[level] = i;
	}

	private LevelStrings() {}
}

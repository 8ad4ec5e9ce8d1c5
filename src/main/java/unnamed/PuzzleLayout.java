/*
 * Holds screen-scaling state and resource tables for a 26-letter jigsaw whose puzzles each have
 * nine pieces. Layout points are written for an 800x480 reference screen and multiplied by
 * screenWidth/800 and screenHeight/480. Those two static fields must be set before any scaling
 * method or initLayoutPositions runs, or every scaled value comes out 0. A puzzle pattern number
 * picks one of four outlines through pattern % 4, and getPuzzlePartsFinalXY turns the matching
 * fractional piece offsets into pixels using that outline's intrinsic size. getPuzzlePartsFinalXY
 * and getPuzzlePartsRelativeValue read resources and display metrics from the instance returned by
 * UltimateJigsawPuzzleA_ZActivity.getInstance().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.cylemex.funwithabcjigsawlite.R;
import com.cylemex.funwithabcjigsawlite.UltimateJigsawPuzzleA_ZActivity;

/**
 * Every member is static, so a value written once, such as the screen size or a computed position,
 * is seen by all callers in the process.
 */
public class PuzzleLayout {
	/**
	 * Home, shuffle and piece-tray positions are in real pixels and are written only by
	 * initLayoutPositions. Until it runs after the screen size is known, they stay at 0.
	 */
	public static int homeX = 0;	
	public static int homeY = 0;
	public static int shuffleX = 0;
	public static int shuffleY = 0;
	/**
	 * Real screen size in pixels. Each scaling method divides it by 800 or 480, so it must be
	 * assigned first; left at the default 0, every scaled coordinate is 0.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static int pieceTrayX = 0;
	public static int pieceTrayY = 0;
	/**
	 * Index 0 to 25 follows the letters a to z in order, the same index getPieceResIds takes as
	 * puzzleId (0 gives the a_1 to a_9 pieces).
	 */
	public final static int[] letterImageIds = { R.drawable.a, R.drawable.b,
			R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f,
			R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j,
			R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n,
			R.drawable.o, R.drawable.p, R.drawable.q, R.drawable.r,
			R.drawable.s, R.drawable.t, R.drawable.u, R.drawable.v,
			R.drawable.w, R.drawable.x, R.drawable.y, R.drawable.z };
	/**
	 * Smaller letter images, in the same a to z order and under the same index as letterImageIds.
	 */
	public final static int[] letterSmallImageIds = { R.drawable.a_small,
			R.drawable.b_small, R.drawable.c_small, R.drawable.d_small,
			R.drawable.e_small, R.drawable.f_small, R.drawable.g_small,
			R.drawable.h_small, R.drawable.i_small, R.drawable.j_small,
			R.drawable.k_small, R.drawable.l_small, R.drawable.m_small,
			R.drawable.n_small, R.drawable.o_small, R.drawable.p_small,
			R.drawable.q_small, R.drawable.r_small, R.drawable.s_small,
			R.drawable.t_small, R.drawable.u_small, R.drawable.v_small,
			R.drawable.w_small, R.drawable.x_small, R.drawable.y_small,
			R.drawable.z_small };

	/**
	 * Raw resources per letter, in the same a to z order, so one index selects the matching image,
	 * small image and raw entry.
	 */
	public final static int[] letterRawIds = { R.raw.a, R.raw.b, R.raw.c,
			R.raw.d, R.raw.e, R.raw.f, R.raw.g, R.raw.h, R.raw.i, R.raw.j,
			R.raw.k, R.raw.l, R.raw.m, R.raw.n, R.raw.o, R.raw.p, R.raw.q,
			R.raw.r, R.raw.s, R.raw.t, R.raw.u, R.raw.v, R.raw.w, R.raw.x,
			R.raw.y, R.raw.z };

	/**
	 * Maps a pattern number to one of four outline drawables by its remainder mod 4. For example,
	 * pattern 5 gives remainder 1 and so outline_2. getPuzzlePartsRelativeValue uses the same
	 * remainder, so the outline and the piece offsets always agree.
	 */
	public static final int getOutlineResId(int puzzlePattern) {
		int ret = -1;
		switch (puzzlePattern % 4) {
		case 0:
			ret = R.drawable.outline_1;
			break;
		case 1:
			ret = R.drawable.outline_2;
			break;
		case 2:
			ret = R.drawable.outline_3;
			break;
		case 3:
			ret = R.drawable.outline_4;
			break;
		// Reached only for a negative pattern, because Java's % keeps the dividend's sign (for
		// example -3 % 4 is -3), and the method then returns -1.
		default:
			break;
		}
		return ret;
	}

	/**
	 * Converts fixed 800x480 design points to pixels. On a 1280x720 screen the scales are 1.6 and
	 * 1.5, so the tray point (63,137) becomes (100,205) after truncation, and home (650,1) becomes
	 * (1040,1).
	 */
	public static void initLayoutPositions() {
		// scalePoint is called once per coordinate, and each call builds a fresh array. Only one
		// element of each result is kept, so the two calls in a pair need not share an input
		// point.
		pieceTrayX = PuzzleLayout.scalePoint(63, 137)[0];
		pieceTrayY = PuzzleLayout.scalePoint(63, 137)[1];

		homeX = PuzzleLayout.scalePoint(650, 1)[0];
		homeY = PuzzleLayout.scalePoint(650, 1)[1];

		shuffleX = scalePoint(610, 1)[0];
		// The y here comes from design y 25, while the x line above takes only the x of a point
		// whose y is 1. The shuffle button therefore sits at design (610,25), which is (976,37) on
		// 1280x720.
		shuffleY = scalePoint(610, 25)[1];
	}

	/* Scales a value by the screen width (800 based) or by the screen height (480 based) */
	public static int scaleDimension(int value, boolean useWidth) {
		// The float product is cast to int, which truncates. With a width of 1024 and value 100
		// the scale is 1.28 and the result is 128. With a height of 600 and value 50 the product
		// is 62.5, which becomes 62.
		if (useWidth)
			return (int) (screenWidth / 800.0F * value);
		else
			return (int) (screenHeight / 480.0F * value);
	}

	/* Whether the device has an xlarge screen with mdpi, hdpi or xhdpi density */
	public static boolean isXLargeScreen(Context context) {
		// Masks the size bits out of screenLayout and compares them with XLARGE. Smaller size
		// classes return false at once, without touching display metrics.
		boolean xlargeScreen = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);

		if (xlargeScreen) {
			// The context must be an Activity on xlarge screens, because it is cast to reach the
			// window manager; any other Context there causes a ClassCastException.
			DisplayMetrics metrics = new DisplayMetrics();

			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			float densityDpi = metrics.densityDpi;
			// Only medium, high and extra-high densities count. An xlarge screen at any other
			// density, such as low or xx-high, still returns false. The float holds the integer
			// dpi exactly, so == with the int constants is reliable.
			if (densityDpi == DisplayMetrics.DENSITY_MEDIUM || densityDpi == DisplayMetrics.DENSITY_HIGH
					|| densityDpi == DisplayMetrics.DENSITY_XHIGH)
				return true;

		}
		return false;
	}

	/**
	 * x and y are scaled separately, so the aspect ratio is not kept when the screen is not 5:3.
	 * At 800x480 both scales are 1 and the point comes back unchanged.
	 */
	public static int[] scalePoint(int x, int y)
	{
		float scaleX = screenWidth / 800.0F;
		float scaleY = screenHeight / 480.0F;
		return new int[] { (int) (x * scaleX), (int) (y * scaleY) };
	}

	/**
	 * Returns a new count-by-2 array and leaves xyArr untouched. It reads rows 0 to count-1, so
	 * count must not exceed xyArr.length or the loop throws ArrayIndexOutOfBoundsException. A
	 * count of 0 yields an empty array.
	 */
	public static int[][] scaleCoordinates(int[][] xyArr, int count) {
		float scaleX = screenWidth / 800.0F;
		float scaleY = screenHeight / 480.0F;
		AppUtils.logMessage("Constants.java",
				"changeDimensionAsPerDeviceReslution : scaleX " + scaleX
						+ " scaleY " + scaleY);

		int[][] xyArrScaled = new int[count][2];

		for (int i = 0; i < count; i++) {
			// Same truncating formula as scalePoint, so a point scaled here matches one scaled
			// there. For example, (600,200) on 1280x720 becomes (960,300).
			xyArrScaled[i][0] = (int) (xyArr[i][0] * scaleX);
			xyArrScaled[i][1] = (int) (xyArr[i][1] * scaleY);

			// Logs the scaled x and y followed by the unscaled x of each row.
			AppUtils.logMessage("Constants.java",
					"changeDimensionAsPerDeviceReslution : xyArr[" + i + "]= "
							+ xyArrScaled[i][0] + ", " + xyArrScaled[i][1]
							+ ": " + xyArr[i][0]);
		}
		return xyArrScaled;
	}

	/*
	 * Random start positions for the nine pieces, scaled to the screen
	 */
	public static int[][] getScaledRandomPositions(int puzzleId) {
		// Every one of the nine pieces gets its own start point in the design region x 500 to 650,
		// y 130 to 310, drawn through AppUtils.randomInt. The draws are independent, so two pieces
		// can land on the same or overlapping spots.
		int xyRandomArr[][] = new int[9][2];

		int rand_x = AppUtils.randomInt(500, 650);
		int rand_y = AppUtils.randomInt(130, 310);

		// Row 0 uses the pair drawn just above. Each later row reassigns rand_x and rand_y inside
		// the array initializer, so every row gets a fresh x draw followed by a fresh y draw.
		xyRandomArr[0] = new int[] { rand_x, rand_y };
		xyRandomArr[1] = new int[] { rand_x = AppUtils.randomInt(500, 650),
				rand_y = AppUtils.randomInt(130, 310) };
		xyRandomArr[2] = new int[] { rand_x = AppUtils.randomInt(500, 650),
				rand_y = AppUtils.randomInt(130, 310) };
		xyRandomArr[3] = new int[] { rand_x = AppUtils.randomInt(500, 650),
				rand_y = AppUtils.randomInt(130, 310) };
		xyRandomArr[4] = new int[] { rand_x = AppUtils.randomInt(500, 650),
				rand_y = AppUtils.randomInt(130, 310) };
		xyRandomArr[5] = new int[] { rand_x = AppUtils.randomInt(500, 650),
				rand_y = AppUtils.randomInt(130, 310) };
		xyRandomArr[6] = new int[] { rand_x = AppUtils.randomInt(500, 650),
				rand_y = AppUtils.randomInt(130, 310) };
		xyRandomArr[7] = new int[] { rand_x = AppUtils.randomInt(500, 650),
				rand_y = AppUtils.randomInt(130, 310) };
		xyRandomArr[8] = new int[] { rand_x = AppUtils.randomInt(500, 650),
				rand_y = AppUtils.randomInt(130, 310) };
		// Scaling happens once, at the end, so the random ranges above stay in 800x480 units
		// whatever the screen size.
		xyRandomArr = scaleCoordinates(xyRandomArr, 9);

		return xyRandomArr;
	}

	/**
	 * Returns the nine piece drawables of one letter puzzle, with puzzleId 0 to 25 standing for a
	 * to z. Entry k holds that letter's piece k+1.
	 */
	public static int[] getPieceResIds(int puzzleId) {
		int[] resIds = new int[9];

		switch (puzzleId) {
		case 0:
			resIds[0] = R.drawable.a_1;
			resIds[1] = R.drawable.a_2;
			resIds[2] = R.drawable.a_3;
			resIds[3] = R.drawable.a_4;
			resIds[4] = R.drawable.a_5;
			resIds[5] = R.drawable.a_6;
			resIds[6] = R.drawable.a_7;
			resIds[7] = R.drawable.a_8;
			resIds[8] = R.drawable.a_9;
			break;

		case 1:
			resIds[0] = R.drawable.b_1;
			resIds[1] = R.drawable.b_2;
			resIds[2] = R.drawable.b_3;
			resIds[3] = R.drawable.b_4;
			resIds[4] = R.drawable.b_5;
			resIds[5] = R.drawable.b_6;
			resIds[6] = R.drawable.b_7;
			resIds[7] = R.drawable.b_8;
			resIds[8] = R.drawable.b_9;
			break;

		case 2:
			resIds[0] = R.drawable.c_1;
			resIds[1] = R.drawable.c_2;
			resIds[2] = R.drawable.c_3;
			resIds[3] = R.drawable.c_4;
			resIds[4] = R.drawable.c_5;
			resIds[5] = R.drawable.c_6;
			resIds[6] = R.drawable.c_7;
			resIds[7] = R.drawable.c_8;
			resIds[8] = R.drawable.c_9;
			break;

		case 3:
			resIds[0] = R.drawable.d_1;
			resIds[1] = R.drawable.d_2;
			resIds[2] = R.drawable.d_3;
			resIds[3] = R.drawable.d_4;
			resIds[4] = R.drawable.d_5;
			resIds[5] = R.drawable.d_6;
			resIds[6] = R.drawable.d_7;
			resIds[7] = R.drawable.d_8;
			resIds[8] = R.drawable.d_9;
			break;

		case 4:
			resIds[0] = R.drawable.e_1;
			resIds[1] = R.drawable.e_2;
			resIds[2] = R.drawable.e_3;
			resIds[3] = R.drawable.e_4;
			resIds[4] = R.drawable.e_5;
			resIds[5] = R.drawable.e_6;
			resIds[6] = R.drawable.e_7;
			resIds[7] = R.drawable.e_8;
			resIds[8] = R.drawable.e_9;
			break;

		case 5:
			resIds[0] = R.drawable.f_1;
			resIds[1] = R.drawable.f_2;
			resIds[2] = R.drawable.f_3;
			resIds[3] = R.drawable.f_4;
			resIds[4] = R.drawable.f_5;
			resIds[5] = R.drawable.f_6;
			resIds[6] = R.drawable.f_7;
			resIds[7] = R.drawable.f_8;
			resIds[8] = R.drawable.f_9;
			break;

		case 6:
			resIds[0] = R.drawable.g_1;
			resIds[1] = R.drawable.g_2;
			resIds[2] = R.drawable.g_3;
			resIds[3] = R.drawable.g_4;
			resIds[4] = R.drawable.g_5;
			resIds[5] = R.drawable.g_6;
			resIds[6] = R.drawable.g_7;
			resIds[7] = R.drawable.g_8;
			resIds[8] = R.drawable.g_9;
			break;

		case 7:
			resIds[0] = R.drawable.h_1;
			resIds[1] = R.drawable.h_2;
			resIds[2] = R.drawable.h_3;
			resIds[3] = R.drawable.h_4;
			resIds[4] = R.drawable.h_5;
			resIds[5] = R.drawable.h_6;
			resIds[6] = R.drawable.h_7;
			resIds[7] = R.drawable.h_8;
			resIds[8] = R.drawable.h_9;
			break;

		case 8:
			resIds[0] = R.drawable.i_1;
			resIds[1] = R.drawable.i_2;
			resIds[2] = R.drawable.i_3;
			resIds[3] = R.drawable.i_4;
			resIds[4] = R.drawable.i_5;
			resIds[5] = R.drawable.i_6;
			resIds[6] = R.drawable.i_7;
			resIds[7] = R.drawable.i_8;
			resIds[8] = R.drawable.i_9;
			break;

		case 9:
			resIds[0] = R.drawable.j_1;
			resIds[1] = R.drawable.j_2;
			resIds[2] = R.drawable.j_3;
			resIds[3] = R.drawable.j_4;
			resIds[4] = R.drawable.j_5;
			resIds[5] = R.drawable.j_6;
			resIds[6] = R.drawable.j_7;
			resIds[7] = R.drawable.j_8;
			resIds[8] = R.drawable.j_9;
			break;
			
		case 10:
			resIds[0] = R.drawable.k_1;
			resIds[1] = R.drawable.k_2;
			resIds[2] = R.drawable.k_3;
			resIds[3] = R.drawable.k_4;
			resIds[4] = R.drawable.k_5;
			resIds[5] = R.drawable.k_6;
			resIds[6] = R.drawable.k_7;
			resIds[7] = R.drawable.k_8;
			resIds[8] = R.drawable.k_9;
			break;

		case 11:
			resIds[0] = R.drawable.l_1;
			resIds[1] = R.drawable.l_2;
			resIds[2] = R.drawable.l_3;
			resIds[3] = R.drawable.l_4;
			resIds[4] = R.drawable.l_5;
			resIds[5] = R.drawable.l_6;
			resIds[6] = R.drawable.l_7;
			resIds[7] = R.drawable.l_8;
			resIds[8] = R.drawable.l_9;
			break;

		case 12:
			resIds[0] = R.drawable.m_1;
			resIds[1] = R.drawable.m_2;
			resIds[2] = R.drawable.m_3;
			resIds[3] = R.drawable.m_4;
			resIds[4] = R.drawable.m_5;
			resIds[5] = R.drawable.m_6;
			resIds[6] = R.drawable.m_7;
			resIds[7] = R.drawable.m_8;
			resIds[8] = R.drawable.m_9;
			break;

		case 13:
			resIds[0] = R.drawable.n_1;
			resIds[1] = R.drawable.n_2;
			resIds[2] = R.drawable.n_3;
			resIds[3] = R.drawable.n_4;
			resIds[4] = R.drawable.n_5;
			resIds[5] = R.drawable.n_6;
			resIds[6] = R.drawable.n_7;
			resIds[7] = R.drawable.n_8;
			resIds[8] = R.drawable.n_9;
			break;

		case 14:
			resIds[0] = R.drawable.o_1;
			resIds[1] = R.drawable.o_2;
			resIds[2] = R.drawable.o_3;
			resIds[3] = R.drawable.o_4;
			resIds[4] = R.drawable.o_5;
			resIds[5] = R.drawable.o_6;
			resIds[6] = R.drawable.o_7;
			resIds[7] = R.drawable.o_8;
			resIds[8] = R.drawable.o_9;
			break;

		case 15:
			resIds[0] = R.drawable.p_1;
			resIds[1] = R.drawable.p_2;
			resIds[2] = R.drawable.p_3;
			resIds[3] = R.drawable.p_4;
			resIds[4] = R.drawable.p_5;
			resIds[5] = R.drawable.p_6;
			resIds[6] = R.drawable.p_7;
			resIds[7] = R.drawable.p_8;
			resIds[8] = R.drawable.p_9;
			break;

		case 16:
			resIds[0] = R.drawable.q_1;
			resIds[1] = R.drawable.q_2;
			resIds[2] = R.drawable.q_3;
			resIds[3] = R.drawable.q_4;
			resIds[4] = R.drawable.q_5;
			resIds[5] = R.drawable.q_6;
			resIds[6] = R.drawable.q_7;
			resIds[7] = R.drawable.q_8;
			resIds[8] = R.drawable.q_9;
			break;
			
		case 17:
			resIds[0] = R.drawable.r_1;
			resIds[1] = R.drawable.r_2;
			resIds[2] = R.drawable.r_3;
			resIds[3] = R.drawable.r_4;
			resIds[4] = R.drawable.r_5;
			resIds[5] = R.drawable.r_6;
			resIds[6] = R.drawable.r_7;
			resIds[7] = R.drawable.r_8;
			resIds[8] = R.drawable.r_9;
			break;

		case 18:
			resIds[0] = R.drawable.s_1;
			resIds[1] = R.drawable.s_2;
			resIds[2] = R.drawable.s_3;
			resIds[3] = R.drawable.s_4;
			resIds[4] = R.drawable.s_5;
			resIds[5] = R.drawable.s_6;
			resIds[6] = R.drawable.s_7;
			resIds[7] = R.drawable.s_8;
			resIds[8] = R.drawable.s_9;
			break;

		case 19:
			resIds[0] = R.drawable.t_1;
			resIds[1] = R.drawable.t_2;
			resIds[2] = R.drawable.t_3;
			resIds[3] = R.drawable.t_4;
			resIds[4] = R.drawable.t_5;
			resIds[5] = R.drawable.t_6;
			resIds[6] = R.drawable.t_7;
			resIds[7] = R.drawable.t_8;
			resIds[8] = R.drawable.t_9;
			break;
			
		case 20:
			resIds[0] = R.drawable.u_1;
			resIds[1] = R.drawable.u_2;
			resIds[2] = R.drawable.u_3;
			resIds[3] = R.drawable.u_4;
			resIds[4] = R.drawable.u_5;
			resIds[5] = R.drawable.u_6;
			resIds[6] = R.drawable.u_7;
			resIds[7] = R.drawable.u_8;
			resIds[8] = R.drawable.u_9;
			break;

		case 21:
			resIds[0] = R.drawable.v_1;
			resIds[1] = R.drawable.v_2;
			resIds[2] = R.drawable.v_3;
			resIds[3] = R.drawable.v_4;
			resIds[4] = R.drawable.v_5;
			resIds[5] = R.drawable.v_6;
			resIds[6] = R.drawable.v_7;
			resIds[7] = R.drawable.v_8;
			resIds[8] = R.drawable.v_9;
			break;

		case 22:
			resIds[0] = R.drawable.w_1;
			resIds[1] = R.drawable.w_2;
			resIds[2] = R.drawable.w_3;
			resIds[3] = R.drawable.w_4;
			resIds[4] = R.drawable.w_5;
			resIds[5] = R.drawable.w_6;
			resIds[6] = R.drawable.w_7;
			resIds[7] = R.drawable.w_8;
			resIds[8] = R.drawable.w_9;
			break;

		case 23:
			resIds[0] = R.drawable.x_1;
			resIds[1] = R.drawable.x_2;
			resIds[2] = R.drawable.x_3;
			resIds[3] = R.drawable.x_4;
			resIds[4] = R.drawable.x_5;
			resIds[5] = R.drawable.x_6;
			resIds[6] = R.drawable.x_7;
			resIds[7] = R.drawable.x_8;
			resIds[8] = R.drawable.x_9;
			break;

		case 24:
			resIds[0] = R.drawable.y_1;
			resIds[1] = R.drawable.y_2;
			resIds[2] = R.drawable.y_3;
			resIds[3] = R.drawable.y_4;
			resIds[4] = R.drawable.y_5;
			resIds[5] = R.drawable.y_6;
			resIds[6] = R.drawable.y_7;
			resIds[7] = R.drawable.y_8;
			resIds[8] = R.drawable.y_9;
			break;

		case 25:
			resIds[0] = R.drawable.z_1;
			resIds[1] = R.drawable.z_2;
			resIds[2] = R.drawable.z_3;
			resIds[3] = R.drawable.z_4;
			resIds[4] = R.drawable.z_5;
			resIds[5] = R.drawable.z_6;
			resIds[6] = R.drawable.z_7;
			resIds[7] = R.drawable.z_8;
			resIds[8] = R.drawable.z_9;
			break;

		// Any puzzleId outside 0 to 25 lands here, and all nine entries stay 0.
		default:
			break;
		}
		return resIds;
	}

	/**
	 * Turns the nine fractional offsets of a pattern into float pixel offsets within the outline
	 * drawable, by multiplying each fraction by the drawable's intrinsic size. The results are
	 * neither rounded nor passed through the 800x480 screen scale.
	 */
	public static float[][] getPuzzlePartsFinalXY(int puzzlePattern) {
		float xy[][];

		// The pattern must be non-negative: otherwise getOutlineResId returns -1, and loading that
		// id from Resources throws NotFoundException.
		Drawable bg = UltimateJigsawPuzzleA_ZActivity.getInstance().getResources().getDrawable(getOutlineResId(puzzlePattern));
		int bgWidth = bg.getIntrinsicWidth();
		int bgHeight = bg.getIntrinsicHeight();
		
		float relativeXY[][] = getPuzzlePartsRelativeValue(puzzlePattern);
		xy = new float[9][2];
		for (int i = 0; i < 9; i++) {
			// For example, with pattern 0 on a non-xlarge screen, piece 4 has fractions 123/384
			// and 62/295. An outline of intrinsic size 768x590 then places it at (246,124), and
			// one of exactly 384x295 at (123,62).
			float x = relativeXY[i][0] * bgWidth;
			float y = relativeXY[i][1] * bgHeight;
			xy[i] = new float[] { x, y };
			AppUtils.logMessage("Constants.java", "puzzlePartsFinalXY : xy["+i+"]= "+xy[i]);
		}

		return xy;
	}

	/**
	 * The remainder puzzlePattern % 4 must pick the same layout as getOutlineResId, because
	 * getPuzzlePartsFinalXY multiplies these fractions by that outline's size. A negative
	 * puzzlePattern matches no case and leaves all nine rows at {0, 0}.
	 */
	public static float[][] getPuzzlePartsRelativeValue(int puzzlePattern) {
		float relativeXY[][] = new float[9][2];

		// This remainder must equal the one getOutlineResId uses, since the fractions are later
		// multiplied by that outline's size.
		int puzzleNum = puzzlePattern % 4;
		
		// The screen class only chooses between two nearly identical tables. The two tables use
		// the same 384x295 base and differ by a unit or so in a few entries, such as piece 1 of
		// pattern 0 at 99 here against 98 below.
		boolean xlargeScreen = isXLargeScreen(UltimateJigsawPuzzleA_ZActivity.getInstance());		
		AppUtils.logMessage("Constants.java", "puzzlePartsRelativeValue : "+xlargeScreen);
		
		if(xlargeScreen)
		{
			// Offsets are written in a 384x295 design outline, and dividing by this size turns
			// them into fractions of the outline. For example, 252/384 is 0.65625 and 62/295 is
			// about 0.21.
			int width = 384;
			int height = 295;
			AppUtils.logMessage("Constants.java", "puzzlePartsRelativeValue : width "+width+" height "+height);
			// Row i of each case lines up with row i of the pixel result built by
			// getPuzzlePartsFinalXY. The remainder is 0 to 3 for any non-negative pattern, so one
			// case always matches then.
			switch (puzzleNum) {
			case 0:
				relativeXY[0] = new float[] {0/(float) width, 0/(float) height };
				relativeXY[1] = new float[] {99/(float) width, 0/(float) height };
				relativeXY[2] = new float[] {252/(float) width, 0/(float) height };
				relativeXY[3] = new float[] {0/(float) width, 62/(float) height };
				relativeXY[4] = new float[] {123/(float) width, 62/(float) height };
				relativeXY[5] = new float[] {227/(float) width, 93/(float) height };
				relativeXY[6] = new float[] {0/(float) width, 192/(float) height };
				relativeXY[7] = new float[] {98/(float) width, 192/(float) height };
				relativeXY[8] = new float[] {252/(float) width, 161/(float) height };
				 
				break;
			case 1:
				relativeXY[0] = new float[] {0/(float) width, 0/(float) height };
				relativeXY[1] = new float[] {113/(float) width, 0/(float) height };
				relativeXY[2] = new float[] {222/(float) width, 0/(float) height };
				relativeXY[3] = new float[] {0/(float) width, 75/(float) height };
				relativeXY[4] = new float[] {83/(float) width, 90/(float) height };
				relativeXY[5] = new float[] {216/(float) width, 86/(float) height };
				relativeXY[6] = new float[] {0/(float) width, 187/(float) height };
				relativeXY[7] = new float[] {108/(float) width, 193/(float) height };				
				relativeXY[8] = new float[] {249/(float) width, 173/(float) height };
				 
				break;
			case 2:
				relativeXY[0] = new float[] {0/(float) width, 0/(float) height };
				relativeXY[1] = new float[] {96/(float) width, 0/(float) height };
				relativeXY[2] = new float[] {252/(float) width, 0/(float) height };
				relativeXY[3] = new float[] {0/(float) width, 92/(float) height };
				relativeXY[4] = new float[] {124/(float) width, 62/(float) height };
				relativeXY[5] = new float[] {225/(float) width, 62/(float) height };
				relativeXY[6] = new float[] {0/(float) width, 160/(float) height };
				relativeXY[7] = new float[] {98/(float) width, 192/(float) height };				
				relativeXY[8] = new float[] {251/(float) width, 192/(float) height };
				 
				break;
			case 3:
				relativeXY[0] = new float[] {0/(float) width, 0/(float) height };
				relativeXY[1] = new float[] {120/(float) width, 0/(float) height };
				relativeXY[2] = new float[] {209/(float) width, 0/(float) height };
				relativeXY[3] = new float[] {0/(float) width, 74/(float) height };
				relativeXY[4] = new float[] {79/(float) width, 94/(float) height };
				relativeXY[5] = new float[] {249/(float) width, 74/(float) height };
				relativeXY[6] = new float[] {0/(float) width, 194/(float) height };
				relativeXY[7] = new float[] {80/(float) width, 174/(float) height };				
				relativeXY[8] = new float[] {249/(float) width, 194/(float) height };
				 
				break;
			}
		}
		else
		{
			// Same design size as the xlarge branch, so the two tables stay directly comparable
			// and only the listed numerators differ.
			int width = 384;
			int height = 295;
			
			switch (puzzleNum) {
			case 0:
				relativeXY[0] = new float[] {0/(float) width, 0/(float) height };
				relativeXY[1] = new float[] {98/(float) width, 0/(float) height };
				relativeXY[2] = new float[] {251/(float) width, 0/(float) height };
				relativeXY[3] = new float[] {0/(float) width, 62/(float) height };
				relativeXY[4] = new float[] {123/(float) width, 62/(float) height };
				relativeXY[5] = new float[] {227/(float) width, 93/(float) height };
				relativeXY[6] = new float[] {0/(float) width, 192/(float) height };
				relativeXY[7] = new float[] {98/(float) width, 192/(float) height };
				relativeXY[8] = new float[] {251/(float) width, 161/(float) height };
				 
				break;
			case 1:
				relativeXY[0] = new float[] {0/(float) width, 0/(float) height };
				relativeXY[1] = new float[] {113/(float) width, 0/(float) height };
				relativeXY[2] = new float[] {221/(float) width, 0/(float) height };
				relativeXY[3] = new float[] {0/(float) width, 74/(float) height };
				relativeXY[4] = new float[] {83/(float) width, 90/(float) height };
				relativeXY[5] = new float[] {215/(float) width, 86/(float) height };
				relativeXY[6] = new float[] {0/(float) width, 186/(float) height };
				relativeXY[7] = new float[] {108/(float) width, 193/(float) height };				
				relativeXY[8] = new float[] {249/(float) width, 173/(float) height };
				 
				break;
			case 2:
				relativeXY[0] = new float[] {0/(float) width, 0/(float) height };
				relativeXY[1] = new float[] {96/(float) width, 0/(float) height };
				relativeXY[2] = new float[] {251/(float) width, 0/(float) height };
				relativeXY[3] = new float[] {0/(float) width, 92/(float) height };
				relativeXY[4] = new float[] {124/(float) width, 62/(float) height };
				relativeXY[5] = new float[] {225/(float) width, 62/(float) height };
				relativeXY[6] = new float[] {0/(float) width, 159/(float) height };
				relativeXY[7] = new float[] {98/(float) width, 192/(float) height };				
				relativeXY[8] = new float[] {251/(float) width, 192/(float) height };
				 
				break;
			case 3:
				relativeXY[0] = new float[] {0/(float) width, 0/(float) height };
				relativeXY[1] = new float[] {120/(float) width, 0/(float) height };
				relativeXY[2] = new float[] {209/(float) width, 0/(float) height };
				relativeXY[3] = new float[] {0/(float) width, 74/(float) height };
				relativeXY[4] = new float[] {79/(float) width, 94/(float) height };
				relativeXY[5] = new float[] {249/(float) width, 74/(float) height };
				relativeXY[6] = new float[] {0/(float) width, 194/(float) height };
				relativeXY[7] = new float[] {80/(float) width, 174/(float) height };				
				relativeXY[8] = new float[] {248/(float) width, 194/(float) height };
				 
				break;
			}
		}

		return relativeXY;
	}
	
	/**
	 * Adding 0.5 before the cast rounds non-negative results to the nearest pixel instead of
	 * truncating as scaleDimension does. With a width of 1024 and value 3, the product 3.84
	 * becomes 4 here but 3 there; value 101 gives 129.28, which rounds to 129.
	 */
	public static int scaleWidth(int value) {		
		return (int)(0.5f + screenWidth/800.0F * value); 
	}
}

package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge3.CryptoUtil;
import com.github.ralmelia.spider.merge3.Encryptor;
import com.github.ralmelia.spider.merge3.LinkChecker;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SP293 extends Spider {
    public static String extConfig;
    private String authToken = "", baseUrl = "", cache;
    private String csrfKey;
    private String cipherKey;
    private String extraValue;

    // -------- Encoded string data, read through decodeText --------
    private static short[] encodedData = {3902, 3898, 3892, 3861, 3902, 3890, 3907, 3892, 3888, 3872, 3842, 3892, 3872, 3898,
            3857, 3904, 3895, 3874, 3894, 3889, 3890, 3874, 3878, 3890, 3890, 3911, 3892, 3901, 3890, 3895, 3888, 3889,
            3866, 3874, 3896, 3889, 3860, 3874, 3895, 3889, 3895, 3846, 3860, 3904, 3866, 3863, 3911, 3875, 3871, 3878,
            3844, 3867, 3897, 3843, 3876, 3911, 3849, 3860, 3928, 3905, 3858, 3905, 3849, 3910, 3900, 3932, 3861, 3840,
            3856, 3910, 3876, 3846, 3932, 3932, 3871, 3856, 3863, 3863, 3883, 3856, 3883, 3841, 3851, 3869, 3863, 3863,
            3881, 3868, 3863, 3851, 3890, 3869, 3907, 3877, 3908, 3840, 3871, 3928, 3898, 3868, 3892, 3850, 3877, 3860,
            3844, 3882, 3844, 3892, 3881, 3888, 3928, 3866, 3857, 3890, 3893, 3868, 3906, 3865, 3897, 3841, 3907, 3906,
            3844, 3928, 3890, 3893, 3864, 3894, 3904, 3882, 3914, 3874, 3895, 3932, 3914, 3841, 3861, 3894, 3881, 3851,
            3882, 3907, 3899, 3897, 3911, 3896, 3904, 3863, 3910, 3843, 3906, 3914, 3928, 3890, 3882, 3893, 3844, 3901,
            3914, 3900, 3890, 3871, 3895, 3869, 3842, 3876, 3875, 3865, 3877, 3894, 3861, 3868, 3857, 3851, 3858, 3872,
            3876, 3863, 3883, 3843, 3856, 3901, 3900, 3856, 3878, 3866, 3851, 3844, 3888, 3932, 3888, 3843, 3910, 3842,
            3911, 3893, 3870, 3842, 3908, 3857, 3898, 3895, 3867, 3892, 3847, 3840, 3869, 3863, 3901, 3874, 3898, 3895,
            3890, 3874, 3890, 3889, 2786, 2790, 2790, 2796, 2763, 2776, 2790, 2797, 2798, 2795, 2798, 2785, 2797, 2760,
            2756, 2782, 2759, 2756, 2758, 2792, 2710, 2776, 2719, 2797, 2798, 2814, 2794, 2793, 2798, 2798, 2812, 2796,
            2798, 2754, 2794, 2776, 2760, 2760, 2789, 2763, 2798, 2760, 2794, 2798, 2798, 2752, 2792, 2797, 2798, 2787,
            2712, 2808, 2807, 2795, 2719, 2710, 2786, 2773, 2765, 2788, 2711, 2758, 2716, 2790, 2719, 2813, 2780, 2760,
            2712, 2713, 2773, 2778, 2813, 2793, 2794, 2790, 2779, 2781, 2814, 2710, 2719, 2711, 2778, 2754, 2809, 2759,
            2714, 2759, 2813, 2765, 2765, 2758, 2785, 2809, 2787, 2809, 2764, 2714, 2716, 2762, 2710, 2794, 2775, 2719,
            2757, 2761, 2798, 2755, 2780, 2779, 2814, 2807, 2775, 2756, 2809, 2716, 2781, 2813, 2717, 2765, 2811, 2712,
            2811, 2759, 2813, 2773, 2713, 2805, 2753, 2783, 2787, 2778, 2806, 2783, 2765, 2786, 2780, 2798, 2754, 2765,
            2810, 2807, 2778, 2759, 2766, 2789, 2808, 2710, 2762, 2791, 2809, 2752, 2786, 2712, 2788, 2755, 2783, 2789,
            2759, 2755, 2810, 2796, 2784, 2763, 2788, 2718, 2813, 2752, 2782, 2791, 2762, 2793, 2789, 2810, 2761, 2757,
            2719, 2782, 2788, 2766, 2787, 2718, 2688, 2784, 2718, 2711, 2812, 2773, 2779, 2763, 2715, 2755, 2793, 2791,
            2778, 2754, 2808, 2714, 2791, 2773, 2719, 2754, 2808, 2757, 2779, 2765, 2810, 2760, 2758, 2754, 2794, 2762,
            2755, 2789, 2777, 2783, 2761, 2757, 2780, 2718, 2798, 2760, 2786, 2797, 2798, 2798, 2794, 2796, 2760, 2806,
            2797, 2776, 2793, 2794, 2793, 2810, 2795, 2760, 2710, 2715, 2795, 2787, 2810, 2773, 2814, 2752, 2688, 2764,
            2717, 2815, 2756, 2782, 2753, 2811, 2719, 2778, 2814, 2754, 2753, 2765, 2765, 2765, 2775, 2752, 2795, 2788,
            2765, 2757, 2765, 2786, 2754, 2762, 2715, 2811, 2761, 2756, 2794, 2794, 2774, 2715, 2717, 2808, 2782, 2779,
            2813, 2791, 2712, 2760, 2791, 2766, 2815, 2781, 2760, 2789, 2786, 2791, 2718, 2806, 2784, 2780, 2780, 2765,
            2774, 2764, 2813, 2815, 2782, 2780, 2777, 2718, 2760, 2780, 2761, 2774, 2756, 2812, 2718, 2755, 2778, 2784,
            2811, 2798, 2784, 2719, 2794, 2790, 2805, 2788, 2813, 2775, 2718, 2764, 2766, 2805, 2780, 2763, 2789, 2761,
            2764, 2718, 2712, 2781, 2813, 2781, 2796, 2758, 2779, 2815, 2710, 2757, 2764, 2797, 2754, 2807, 2754, 2712,
            2755, 2807, 2718, 2713, 2784, 2791, 2714, 2798, 2718, 2761, 2761, 2765, 2784, 2790, 2796, 2774, 2688, 2786,
            2788, 2793, 2809, 2780, 2712, 2784, 2785, 2711, 2716, 2713, 2782, 2785, 2716, 2777, 2717, 2715, 2757, 2718,
            2779, 2719, 2766, 2798, 2764, 2779, 2788, 2806, 2814, 2814, 2789, 2797, 2798, 2815, 2755, 2762, 2779, 2717,
            2717, 2754, 2761, 2762, 2793, 2762, 2712, 2792, 2783, 2795, 2786, 2717, 2790, 2717, 2759, 2763, 2760, 2795,
            2777, 2752, 2764, 2759, 2765, 2806, 2805, 2812, 2778, 2787, 2718, 2792, 2779, 2716, 2776, 2791, 2789, 2773,
            2756, 2714, 2785, 2782, 2755, 2712, 2762, 2808, 2692, 2809, 2795, 2790, 2759, 2719, 2789, 2811, 2779, 2812,
            2762, 2754, 2719, 2717, 2788, 2763, 2788, 2754, 2793, 2713, 2778, 2781, 2754, 2715, 2815, 2797, 2777, 2756,
            2781, 2785, 2778, 2788, 2762, 2786, 2692, 2718, 2756, 2796, 2814, 2814, 2795, 2795, 2713, 2810, 2795, 2692,
            2781, 2719, 2754, 2787, 2808, 2791, 2809, 2795, 2781, 2792, 2777, 2715, 2719, 2782, 2712, 2811, 2792, 2773,
            2713, 2777, 2761, 2809, 2814, 2753, 2783, 2815, 2761, 2762, 2781, 2752, 2779, 2774, 2711, 2785, 2764, 2787,
            2811, 2790, 2806, 2807, 2781, 2786, 2806, 2692, 2710, 2809, 2758, 2762, 2798, 2792, 2773, 2752, 2761, 2718,
            2809, 2778, 2788, 2778, 2811, 2787, 2793, 2692, 2692, 2809, 2752, 2794, 2752, 2718, 2765, 2775, 2797, 2717,
            2812, 2765, 2815, 2718, 2782, 2812, 2711, 2710, 2798, 2756, 2798, 2773, 2714, 2715, 2814, 2810, 2761, 2766,
            2760, 2787, 2714, 2763, 2711, 2763, 2758, 2775, 2755, 2797, 2715, 2776, 2755, 2762, 2717, 2760, 2796, 2783,
            2811, 2764, 2781, 2753, 2815, 2715, 2766, 2808, 2809, 2776, 2765, 2815, 2692, 2814, 2756, 2777, 2688, 2777,
            2754, 2758, 2780, 2719, 2792, 2754, 2762, 2814, 2766, 2761, 2773, 2793, 2810, 2791, 2756, 2815, 2805, 2786,
            2757, 2776, 2713, 2787, 2762, 2778, 2757, 2790, 2806, 2765, 2788, 2688, 2712, 2784, 2713, 2716, 2719, 2811,
            2814, 2811, 2790, 2692, 2814, 2805, 2798, 2756, 2794, 2798, 2752, 2807, 2752, 2754, 2713, 2756, 2808, 2786,
            2779, 2778, 2797, 2790, 2763, 2717, 2756, 2780, 2712, 2764, 2796, 2783, 2688, 2787, 2786, 2762, 2787, 2760,
            2785, 2710, 2810, 2710, 2761, 2773, 2777, 2752, 2807, 2765, 2775, 2777, 2762, 2760, 2788, 2793, 2715, 2798,
            2776, 2790, 2712, 2808, 2786, 2789, 2782, 2793, 2808, 2754, 2806, 2712, 2807, 2757, 2710, 2754, 2788, 2813,
            2790, 2785, 2718, 2774, 2797, 2714, 2759, 2712, 2757, 2798, 2780, 2763, 2714, 2795, 2756, 2809, 2776, 2766,
            2758, 2780, 2761, 2812, 2762, 2814, 2789, 2797, 2798, 2787, 2761, 2781, 2808, 2752, 2808, 2812, 2759, 2715,
            2715, 2798, 2812, 2761, 2757, 2805, 2760, 2754, 2712, 2754, 2787, 2719, 2782, 2792, 2809, 2756, 2806, 2773,
            2788, 2796, 2765, 2765, 2788, 2780, 2790, 2795, 2762, 2717, 2754, 2791, 2808, 2792, 2760, 2793, 2759, 2785,
            2719, 2814, 2763, 2787, 2773, 2714, 2710, 2758, 2714, 2758, 2764, 2785, 2710, 2796, 2777, 2753, 2798, 2763,
            2778, 2718, 2797, 2776, 2754, 2711, 2773, 2797, 2754, 2759, 2813, 2712, 2756, 2788, 2782, 2775, 2759, 2775,
            2807, 2719, 2760, 2692, 2806, 2706, 461, 1725, 1691, 1677, 1690, 1733, 1705, 1679, 1677, 1670, 1692, 6131,
            6102, 6107, 6081, 6110, 6108, 6040, 6021, 6041, 6022, 6041, 6023, 6039, 6047, 6139, 6110, 6105, 6082, 6095,
            6028, 6039, 6114, 6028, 6039, 6134, 6105, 6099, 6085, 6104, 6110, 6099, 6039, 6022, 6023, 6028, 6039, 6119,
            6133, 6130, 6138, 6023, 6023, 6039, 6133, 6082, 6110, 6107, 6099, 6040, 6118, 6140, 6118, 6022, 6041, 6022,
            6030, 6023, 6030, 6022, 6031, 6041, 6023, 6023, 6022, 6046, 3567, 3571, 3571, 3575, 3517, 3496, 3496, 11289,
            4441, 4478, 4450, 4453, 7001, 7039, 7017, 7038, 6945, 6989, 7019, 7017, 7010, 7032, 6666, 6703, 6690, 6712,
            6695, 6693, 6753, 6780, 6752, 6783, 6752, 6782, 6766, 6758, 6658, 6695, 6688, 6715, 6710, 6773, 6766, 6683,
            6773, 6766, 6671, 6688, 6698, 6716, 6689, 6695, 6698, 6766, 6783, 6782, 6773, 6766, 6686, 6668, 6667, 6659,
            6782, 6782, 6766, 6668, 6715, 6695, 6690, 6698, 6753, 6687, 6661, 6687, 6783, 6752, 6783, 6775, 6782, 6775,
            6783, 6774, 6752, 6782, 6782, 6783, 6759, 8102, 8111, 8112, 8105, 8111, 8112, 8106, 8102, 8112, 8108, 8106,
            8103, 8100, 8106, 8106, 8109, 8109, 1858, 1886, 1886, 1882, 1808, 1797, 1797, 7039, 3634, 3605, 3593, 3598,
            9813, 9843, 9829, 9842, 9773, 9793, 9831, 9829, 9838, 9844, 7762, 7766, 7765, 7753, 7753, 7757, 7698, 7694,
            7699, 7692, 7689, 7699, 7690, 7879, 7899, 7899, 7903, 7900, 7829, 7808, 7808, 7886, 7875, 7872, 7880, 7878,
            7873, 7809, 7872, 7900, 7900, 7810, 7884, 7873, 7810, 7885, 7882, 7878, 7877, 7878, 7873, 7880, 7809, 7886,
            7875, 7878, 7894, 7898, 7873, 7884, 7900, 7809, 7884, 7872, 7874, 7808, 7875, 7872, 7880, 7878, 7873, 7809,
            7877, 7900, 7872, 7873, 3634, 3639, 3618, 3639, 9915, 9916, 9890, 8016, 8009, 8002, 8057, 8020, 8003, 8011,
            8007, 8020, 8013, 8021, 2685, 2660, 2671, 2644, 2683, 2658, 2664, 1400, 1405, 1401, 1405, 1376, 7051, 7058,
            7065, 7074, 7059, 7068, 7056, 7064, 1455, 1470, 1464, 1466, 3539, 3530, 3521, 3578, 3532, 3521, 1281, 1296,
            1302, 1300, 1298, 1310, 1284, 1311, 1285, 2272, 2299, 2272, 2293, 2296, 13710, 13727, 13702, 13761, 13727,
            13703, 13727, 13760, 13753, 13702, 13707, 13706, 13696, 13760, 13721, 13702, 13707, 13706, 13696, 13776,
            13727, 13704, 13778, 3321, 3243, 3254, 3259, 3298, 1049, 1116, 1100, 1101, 1113, 1026, 1936, 1941, 1920,
            1941, 12467, 12470, 12460, 12459, -3679, -3679, -3679, -118, -109, -104, -93, -104, -107, -114, -103, -97,
            -120, -109, -114, -2820, -2843, -2834, -2859, -2837, -2839, -2818, -2843, -2824, -15263, -15240, -15245,
            -15288, -15259, -15246, -15238, -15242, -15259, -15236, -15260, -8141, -8150, -8159, -8166, -8156, -8137,
            -8160, -8156, -8096, -8071, -8078, -8119, -8081, -8077, -8073, -8092, -5489, -5482, -5475, -5466, -5495,
            -5488, -5478, -3146, -3153, -3164, -3169, -3154, -3167, -3155, -3163, -7165, -7142, -7151, -7126, -7140,
            -7151, -5156, -5171, -5164, -5229, -5171, -5163, -5171, -5230, -5141, -5164, -5159, -5160, -5166, -5230,
            -5173, -5164, -5159, -5160, -5166, -5127, -5160, -5175, -5156, -5164, -5167, -5246, -5164, -5159, -5248,
            -131, -200, -216, -215, -195, -154, -14384, -14379, -14400, -14379, -5983, -5960, -5965, -6008, -5954,
            -5959, -5967, -5960, -1110, -1113, -1106, -1093, -1151, -1104, -1089, -1101, -1093, -1317, -1342, -1335,
            -1294, -1330, -1343, -1332, -1314, -1314, -6750, -6725, -6736, -6773, -6729, -6725, -6726, -6752, -6735,
            -6726, -6752, -5723, -5700, -5705, -5748, -5711, -5697, -5722, -5727, -5711, -3181, -3190, -3199, -3142,
            -3184, -3177, -3191, -3142, -3182, -3188, -3183, -3187, -3142, -3179, -3191, -3196, -3172, -3200, -3177,
            -5394, -5407, -5395, -5403, -3686, -3683, -3709, -15845, -15870, -15863, -15822, -15843, -15871, -15860,
            -15852, -15822, -15861, -15841, -15870, -15872, -3325, -3302, -3311, -3286, -3323, -3303, -3308, -3316,
            -3286, -3328, -3321, -3303, -3804, -3807, -3781, -3780, 11827, 11826, 11808, 11851, 11870, 28899, 28858,
            28923, 28916, 28921, 28907, 28907, 28858, 28834, 28867, 28899, 28858, 28908, 28897, 28904, 28925, 28871,
            28913, 28924, 28858, 28834, 28858, 28841, 28858, 28852, 28858, 28908, 28897, 28904, 28925, 28871, 28918,
            28921, 28917, 28925, 28858, 28834, 28858, 1453, 12265, 28858, 28901, 28852, 28899, 28858, 28908, 28897,
            28904, 28925, 28871, 28913, 28924, 28858, 28834, 28858, 28842, 28840, 28858, 28852, 28858, 28908, 28897,
            28904, 28925, 28871, 28918, 28921, 28917, 28925, 28858, 28834, 28858, 28844, 28883, 28858, 28901, 28852,
            28899, 28858, 28908, 28897, 28904, 28925, 28871, 28913, 28924, 28858, 28834, 28858, 28842, 28858, 28852,
            28858, 28908, 28897, 28904, 28925, 28871, 28918, 28921, 28917, 28925, 28858, 28834, 28858, 1453, -1698,
            8959, 28858, 28901, 28852, 28899, 28858, 28908, 28897, 28904, 28925, 28871, 28913, 28924, 28858, 28834,
            28858, 28841, 28845, 28858, 28852, 28858, 28908, 28897, 28904, 28925, 28871, 28918, 28921, 28917, 28925,
            28858, 28834, 28858, 5501, -6287, 8959, 28858, 28901, 28852, 28899, 28858, 28908, 28897, 28904, 28925,
            28871, 28913, 28924, 28858, 28834, 28858, 28841, 28846, 28858, 28852, 28858, 28908, 28897, 28904, 28925,
            28871, 28918, 28921, 28917, 28925, 28858, 28834, 28858, 7103, 3862, 8959, 28858, 28901, 28852, 28899, 28858,
            28908, 28897, 28904, 28925, 28871, 28913, 28924, 28858, 28834, 28858, 28843, 28858, 28852, 28858, 28908,
            28897, 28904, 28925, 28871, 28918, 28921, 28917, 28925, 28858, 28834, 28858, 3684, -3358, 28858, 28901,
            28852, 28899, 28858, 28908, 28897, 28904, 28925, 28871, 28913, 28924, 28858, 28834, 28858, 28844, 28858,
            28852, 28858, 28908, 28897, 28904, 28925, 28871, 28918, 28921, 28917, 28925, 28858, 28834, 28858, 8752,
            8115, 28858, 28901, 28852, 28899, 28858, 28908, 28897, 28904, 28925, 28871, 28913, 28924, 28858, 28834,
            28858, 28842, 28846, 28858, 28852, 28858, 28908, 28897, 28904, 28925, 28871, 28918, 28921, 28917, 28925,
            28858, 28834, 28858, -10, 5173, 28858, 28901, 28869, 28901, -17400, -17391, -17382, -17375, -17396, -17381,
            -17389, -17377, -17396, -17387, -17395, -22517, -22510, -22503, -22494, -22515, -22508, -22498, -17891,
            -17916, -17905, -17868, -17915, -17910, -17914, -17906, -17710, -17717, -17728, -17669, -17715, -17728,
            -23267, -23284, -23275, -23214, -23284, -23276, -23284, -23213, -23254, -23275, -23272, -23271, -23277,
            -23213, -23275, -23278, -23272, -23271, -23292, -23254, -23275, -23272, -23271, -23277, -23229, -23265,
            -23281, -23282, -23270, -23231, -17620, -17623, -17604, -17623, -19334, -19360, -19355, -19329, -19336,
            -24136, -24131, -24153, -24160, 32746, 32763, 32744, 32745, 32767, 29158, 29153, 29183, 16392, 16410, 25233,
            17504, 17501, 17500, 17493, 17514, 17499, 17500, 17493, 17508, 17504, 25962, 25471, 25356, 16815, 16810,
            16831, 16810, 26840, 26837, 26833, 26836, 26837, 26818, 16742, 16762, 16762, 16766, 16692, 16673, 16673,
            16694, 16703, 16672, 16697, 16703, 16672, 16698, 16694, 16672, 16700, 16698, 16695, 16692, 16698, 16698,
            16701, 16701, 16673, 16743, 16766, 16742, 16737, 16736, 16747, 16673, 16764, 16737, 16736, 16745, 16758,
            16743, 16736, 16745, 16672, 16766, 16742, 16766, 16689, 16763, 16764, 16738, 16691, 18352, 18359, 18363,
            18348, 30445, 30449, 30449, 30453, 30399, 30378, 30378, 30397, 30388, 30379, 30386, 30388, 30379, 30385,
            30397, 30379, 30391, 30385, 30396, 30399, 30385, 30385, 30390, 30390, 30378, 30444, 30453, 30445, 30442,
            30443, 30432, 30378, 30388, 30389, 30389, 30379, 30453, 30445, 30453, 30394, 30448, 30455, 30441, 30392,
            32453, 32487, 32474, 32474, 32389, 32389, 27380, 27368, 27368, 27372, 27302, 27315, 27315, 27300, 27309,
            27314, 27307, 27309, 27314, 27304, 27300, 27314, 27310, 27304, 27301, 27302, 27304, 27304, 27311, 27311,
            27315, 27381, 27372, 27380, 27379, 27378, 27385, 27315, 27370, 27379, 27386, 27314, 27372, 27380, 27372,
            27299, 27369, 27374, 27376, 27297, 28660, 28665, 28668, 28652, 28640, 28667, 28662, 28646, 27753, 27765,
            27765, 27761, 27707, 27694, 27694, 27705, 27696, 27695, 27702, 27696, 27695, 27701, 27705, 27695, 27699,
            27701, 27704, 27707, 27701, 27701, 27698, 27698, 27694, 27752, 27761, 27753, 27758, 27759, 27748, 27694,
            27771, 27769, 27771, 27755, 27695, 27761, 27753, 27761, 27710, 27764, 27763, 27757, 27708, 10632, 10641,
            10650, 10657, 10636, 10651, 10643, 10655, 10636, 10645, 10637, 6875, 6850, 6857, 6898, 6877, 6852, 6862,
            15862, 15855, 15844, 15839, 15854, 15841, 15853, 15845, 14724, 14749, 14742, 14765, 14747, 14742, 8715,
            8730, 8707, 8772, 8730, 8706, 8730, 8773, 8764, 8707, 8718, 8719, 8709, 8773, 8729, 8719, 8715, 8728, 8713,
            8706, 8789, 8730, 8717, 8791, 8795, 8780, 8734, 8719, 8722, 8734, 8791, 11869, 11800, 11784, 11785, 11805,
            11846, 11984, 11989, 11968, 11989, 16345, 16348, 16326, 16321};

    @Override
    public void init(Context context, String cfg) {
        super.init(context);
        extConfig = cfg;
    }

    // ----------------------------------------------------------------
    // Helper methods
    // ----------------------------------------------------------------
    // Decodes encodedData[start, end) by XOR with key
    private static String decodeText(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (key ^ encodedData[start + i]);
        }
        return new String(chars);
    }

    // Headers for requests against the configured base URL
    private HashMap<String, String> buildApiHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(decodeText(1065, 1075, 1768), decodeText(1075, 1140, 6071));
        String trimmedBase = baseUrl.replace(decodeText(1140, 1147, 3463), "").replace(decodeText(1147, 1148, 11318), "");
        headers.put(decodeText(1148, 1152, 4369), trimmedBase);
        return headers;
    }

    // Headers for play requests
    private HashMap<String, String> buildTokenMap(String host) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(decodeText(1152, 1162, 6924), decodeText(1162, 1227, 6734));
        String trimmed = decodeText(1227, 1244, 8094).replace(decodeText(1244, 1251, 1834), "").replace(decodeText(1251, 1252, 6992), "");
        headers.put(decodeText(1252, 1256, 3706), trimmed);
        return headers;
    }

    // ----------------------------------------------------------------
    // Business logic
    // ----------------------------------------------------------------
    public String homeContent(boolean filter) {
        try {
            return decodeText(1653, 1935, 28824);
        } catch (Throwable ignored) {
            return "";
        }
    }

    private void loadConfig() {
        // authToken is never assigned, so the base URL is fetched on every call
        if (authToken.isEmpty()) {
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put(decodeText(1256, 1266, 9728), decodeText(1266, 1279, 7741));
            String raw = Encryptor.fetch(decodeText(1279, 1332, 7855), headerMap);
            String json = CryptoUtil.decrypt(raw, this.cipherKey);
            try {
                JSONObject obj = new JSONObject(json);
                baseUrl = obj.getJSONObject(decodeText(1332, 1336, 3670)).getString(decodeText(1336, 1339, 9934));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        try {
            loadConfig();
            JSONObject json = new JSONObject();
            String csrfToken = getCsrf();
            // Build URL from parts
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(baseUrl).append(decodeText(1394, 1417, 13807));
            urlBuilder.append(pg).append(decodeText(1417, 1422, 3295));
            urlBuilder.append(tid).append(decodeText(1422, 1428, 1087));
            urlBuilder.append(csrfToken);
            String url = urlBuilder.toString();

            HashMap<String, String> headers = buildApiHeaders(url);
            String raw = Encryptor.fetch(url, headers);
            String decrypted = CryptoUtil.decrypt(raw, this.cipherKey);
            JSONObject divResultJson = new JSONObject(decrypted);
            JSONArray liList = divResultJson.getJSONArray(decodeText(1428, 1432, 2036));
            JSONArray do2 = new JSONArray();

            for (int i = 0; i < liList.length(); i++) {
                JSONObject obj = liList.getJSONObject(i);
                JSONObject pushObj = new JSONObject();
                pushObj.put(decodeText(1374, 1380, 3493), obj.getString(decodeText(1374, 1380, 3493)));
                pushObj.put(decodeText(1362, 1370, 7165), obj.getString(decodeText(1362, 1370, 7165)));
                pushObj.put(decodeText(1350, 1357, 2571), obj.getString(decodeText(1350, 1357, 2571)));
                pushObj.put(decodeText(1339, 1350, 7974), obj.getString(decodeText(1339, 1350, 7974)));
                do2.put(pushObj);
            }
            int fourthValue = divResultJson.getInt(decodeText(1389, 1394, 2196));
            int secondValue = divResultJson.getInt(decodeText(1380, 1389, 1393));
            json.put(decodeText(1370, 1374, 1503), divResultJson.getInt(decodeText(1370, 1374, 1503)));
            json.put(decodeText(1380, 1389, 1393), secondValue);
            json.put(decodeText(1357, 1362, 1300), divResultJson.getInt(decodeText(1357, 1362, 1300)));
            json.put(decodeText(1389, 1394, 2196), fourthValue);
            json.put(decodeText(1432, 1436, 12511), do2);
            return json.toString();
        } catch (Throwable ignored) {}
        return "";
    }

    public String searchContent(String key, boolean quick) {
        try {
            if (quick) return "";
            loadConfig();
            JSONObject json = new JSONObject();
            String csrfToken = getCsrf();
            // Build search url
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(baseUrl).append(decodeText(2276, 2307, 8810));
            urlBuilder.append(URLEncoder.encode(key)).append(decodeText(2307, 2313, 11899));
            urlBuilder.append(csrfToken);
            String url = urlBuilder.toString();
            String raw = Encryptor.fetch(url, buildApiHeaders(url));
            String json2 = CryptoUtil.decrypt(raw, this.cipherKey);
            JSONArray arr = new JSONArray();
            JSONObject d2 = new JSONObject(json2);
            JSONArray list2 = d2.getJSONArray(decodeText(2313, 2317, 11956));
            for (int i = 0; i < list2.length(); i++) {
                JSONObject prod = list2.getJSONObject(i);
                JSONObject item = new JSONObject();
                item.put(decodeText(2270, 2276, 14834), prod.getString(decodeText(2270, 2276, 14834)));
                item.put(decodeText(2262, 2270, 15744), prod.getString(decodeText(2262, 2270, 15744)));
                item.put(decodeText(2255, 2262, 6829), prod.getString(decodeText(2255, 2262, 6829)));
                item.put(decodeText(2244, 2255, 10750), prod.getString(decodeText(2244, 2255, 10750)));
                arr.put(item);
            }
            json.put(decodeText(2317, 2321, 16309), arr);
            return json.toString();
        } catch (Throwable ignored) {}
        return "";
    }

    // ----------------------------------------------------------------
    // Public utility
    // ----------------------------------------------------------------
    public String getCsrf() {
        try {
            return URLEncoder.encode(CryptoUtil.encrypt(String.valueOf(System.currentTimeMillis() / 1000L), this.csrfKey), decodeText(1648, 1653, 11878));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Decode the keys once
    public SP293() {
        this.csrfKey = decodeText(0, 216, 3955);
        this.cipherKey = decodeText(216, 1064, 2735);
        this.extraValue = decodeText(1064, 1065, 508);
        this.cache = null;
    }

    // ----------------------------------------------------------------
    // Detail / Player / Video lists
    // ----------------------------------------------------------------
    public String detailContent(List<String> ids) {
        try {
            loadConfig();
            ArrayList<String> secondValues = new ArrayList<>();
            ArrayList<String> firstValues = new ArrayList<>();

            JSONObject detail = new JSONObject();
            JSONObject outJson = new JSONObject();

            String csrfToken = getCsrf();
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(baseUrl).append(decodeText(1508, 1537, -5187));
            urlBuilder.append(ids.get(0)).append(decodeText(1537, 1543, -165));
            urlBuilder.append(csrfToken);
            String url = urlBuilder.toString();
            String raw = Encryptor.fetch(url, buildApiHeaders(url));
            String json = CryptoUtil.decrypt(raw, this.cipherKey);
            JSONObject videoBean = new JSONObject(json).getJSONObject(decodeText(1543, 1547, -14412)).getJSONObject(decodeText(1547, 1555, -5929));
            detail.put(decodeText(1502, 1508, -7051), videoBean.getString(decodeText(1502, 1508, -7051)));
            detail.put(decodeText(1494, 1502, -3136), videoBean.getString(decodeText(1494, 1502, -3136)));
            detail.put(decodeText(1487, 1494, -5383), videoBean.getString(decodeText(1487, 1494, -5383)));
            detail.put(decodeText(1555, 1564, -1058), videoBean.getString(decodeText(1564, 1573, -1363)));
            detail.put(decodeText(1479, 1487, -8170), videoBean.getString(decodeText(1479, 1487, -8170)));
            detail.put(decodeText(1471, 1479, -8123), videoBean.getString(decodeText(1471, 1479, -8123)));
            detail.put(decodeText(1460, 1471, -15337), videoBean.getString(decodeText(1460, 1471, -15337)));
            detail.put(decodeText(1451, 1460, -2934), videoBean.getString(decodeText(1451, 1460, -2934)));
            detail.put(decodeText(1439, 1451, -4), videoBean.getString(decodeText(1439, 1451, -4)));
            detail.put(decodeText(1573, 1584, -6700), videoBean.getString(decodeText(1584, 1593, -5677)));
            JSONArray sArr = videoBean.getJSONArray(decodeText(1593, 1612, -3099));
            for (int i = 0; i < sArr.length(); i++) {
                JSONObject item = sArr.getJSONObject(i);
                String firstValue = item.getString(decodeText(1612, 1616, -5504));
                String secondValue = item.getString(decodeText(1616, 1619, -3601));
                firstValues.add(firstValue);
                secondValues.add(secondValue);
            }
            String firstJoined = TextUtils.join(decodeText(1436, 1439, -3707), firstValues);
            String secondJoined = TextUtils.join(decodeText(1436, 1439, -3707), secondValues);
            detail.put(decodeText(1619, 1632, -15763), firstJoined);
            detail.put(decodeText(1632, 1644, -3211), secondJoined);
            JSONArray do4 = new JSONArray();
            do4.put(detail);
            outJson.put(decodeText(1644, 1648, -3768), do4);
            return outJson.toString();
        } catch (Throwable ignored) {}
        return "";
    }

    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            if (LinkChecker.check(id)) {
                JSONObject jh = new JSONObject();
                jh.put(decodeText(2010, 2015, 32666), 1);
                jh.put(decodeText(2018, 2020, 16482), decodeText(2020, 2021, 25248));
                jh.put(decodeText(2015, 2018, 29075), id);
                return jh.toString();
            } else if (id.contains(decodeText(2021, 2031, 17458))) {
                JSONObject json = new JSONObject();
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(decodeText(2044, 2093, 16654)).append(id);
                String purl = urlBuilder.toString();
                JSONObject drobj3 = new JSONObject(Encryptor.fetch(purl, buildTokenMap(purl)));
                String encryptedVal = drobj3.getString(decodeText(2034, 2038, 16843));
                String cleaned = encryptedVal.replace(decodeText(2032, 2034, 25379), decodeText(2031, 2032, 25925));
                JSONObject decJson = new JSONObject(CryptoUtil.decrypt(cleaned, this.cipherKey));
                String true_urs = decJson.getString(decodeText(2015, 2018, 29075));
                json.put(decodeText(2010, 2015, 32666), 0);
                json.put(decodeText(2015, 2018, 29075), true_urs);
                json.put(decodeText(2038, 2044, 26800), decJson.getJSONObject(decodeText(2038, 2044, 26800)).toString());
                return json.toString();
            } else if (id.contains(decodeText(2093, 2097, 18415))) {
                JSONObject json = new JSONObject();
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(decodeText(2097, 2141, 30341)).append(id);
                String purl = urlBuilder.toString();
                JSONObject drobj3 = new JSONObject(Encryptor.fetch(purl, buildTokenMap(purl)));
                String encryptedVal = drobj3.getString(decodeText(2034, 2038, 16843));
                String cleaned = encryptedVal.replace(decodeText(2032, 2034, 25379), decodeText(2031, 2032, 25925));
                JSONObject decJson = new JSONObject(CryptoUtil.decrypt(cleaned, this.cipherKey));
                String true_urs = decJson.getString(decodeText(2015, 2018, 29075));
                json.put(decodeText(2010, 2015, 32666), 0);
                json.put(decodeText(2015, 2018, 29075), true_urs);
                json.put(decodeText(2038, 2044, 26800), decJson.getJSONObject(decodeText(2038, 2044, 26800)).toString());
                return json.toString();
            } else if (id.contains(decodeText(2141, 2147, 32437))) {
                JSONObject json = new JSONObject();
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(decodeText(2147, 2191, 27292)).append(id);
                String purl = urlBuilder.toString();
                JSONObject drobj3 = new JSONObject(Encryptor.fetch(purl, buildTokenMap(purl)));
                String encryptedVal = drobj3.getString(decodeText(2034, 2038, 16843));
                String cleaned = encryptedVal.replace(decodeText(2032, 2034, 25379), decodeText(2031, 2032, 25925));
                JSONObject decJson = new JSONObject(CryptoUtil.decrypt(cleaned, this.cipherKey));
                String true_urs = decJson.getString(decodeText(2015, 2018, 29075));
                json.put(decodeText(2010, 2015, 32666), 0);
                json.put(decodeText(2015, 2018, 29075), true_urs);
                json.put(decodeText(2038, 2044, 26800), decJson.getJSONObject(decodeText(2038, 2044, 26800)).toString());
                return json.toString();
            } else if (id.contains(decodeText(2191, 2199, 28565))) {
                JSONObject json = new JSONObject();
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(decodeText(2097, 2141, 30341)).append(id);
                String purl = urlBuilder.toString();
                JSONObject drobj3 = new JSONObject(Encryptor.fetch(purl, buildTokenMap(purl)));
                String encryptedVal = drobj3.getString(decodeText(2034, 2038, 16843));
                String cleaned = encryptedVal.replace(decodeText(2032, 2034, 25379), decodeText(2031, 2032, 25925));
                JSONObject decJson = new JSONObject(CryptoUtil.decrypt(cleaned, this.cipherKey));
                String true_urs = decJson.getString(decodeText(2015, 2018, 29075));
                json.put(decodeText(2010, 2015, 32666), 0);
                json.put(decodeText(2015, 2018, 29075), true_urs);
                json.put(decodeText(2038, 2044, 26800), decJson.getJSONObject(decodeText(2038, 2044, 26800)).toString());
                return json.toString();
            } else {
                JSONObject json = new JSONObject();
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(decodeText(2199, 2244, 27649)).append(id);
                String purl = urlBuilder.toString();
                JSONObject drobj3 = new JSONObject(Encryptor.fetch(purl, buildTokenMap(purl)));
                String encryptedVal = drobj3.getString(decodeText(2034, 2038, 16843));
                String cleaned = encryptedVal.replace(decodeText(2032, 2034, 25379), decodeText(2031, 2032, 25925));
                JSONObject decJson = new JSONObject(CryptoUtil.decrypt(cleaned, this.cipherKey));
                String true_urs = decJson.getString(decodeText(2015, 2018, 29075));
                json.put(decodeText(2010, 2015, 32666), 0);
                json.put(decodeText(2015, 2018, 29075), true_urs);
                json.put(decodeText(2038, 2044, 26800), decJson.getJSONObject(decodeText(2038, 2044, 26800)).toString());
                return json.toString();
            }
        } catch (Throwable ignored) {}
        return "";
    }

    public String homeVideoContent() {
        try {
            loadConfig();
            JSONObject json = new JSONObject();
            String csrfToken = getCsrf();
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(baseUrl).append(decodeText(1967, 1997, -23172)).append(csrfToken);
            String url = urlBuilder.toString();
            String raw = Encryptor.fetch(url, buildApiHeaders(url));
            String json2 = CryptoUtil.decrypt(raw, this.cipherKey);
            JSONObject d2 = new JSONObject(json2);
            JSONArray list2 = new JSONArray();
            JSONArray big = d2.getJSONArray(decodeText(1997, 2001, -17592));
            for (int i = 0; i < big.length(); i++) {
                JSONArray son = big.getJSONObject(i).getJSONArray(decodeText(2001, 2006, -19444));
                for (int ii = 0; ii < son.length(); ii++) {
                    JSONObject item = new JSONObject();
                    JSONObject prod = son.getJSONObject(ii);
                    item.put(decodeText(1961, 1967, -17756), prod.getString(decodeText(1961, 1967, -17756)));
                    item.put(decodeText(1953, 1961, -17813), prod.getString(decodeText(1953, 1961, -17813)));
                    item.put(decodeText(1946, 1953, -22403), prod.getString(decodeText(1946, 1953, -22403)));
                    item.put(decodeText(1935, 1946, -17282), prod.getString(decodeText(1935, 1946, -17282)));
                    list2.put(item);
                }
            }
            json.put(decodeText(2006, 2010, -24108), list2);
            return json.toString();
        } catch (Throwable ignored) {}
        return "";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

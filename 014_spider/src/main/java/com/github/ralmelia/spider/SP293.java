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

    private String cookie = "";
    private String publicKey = decode(0, 216, 5526);
    private String privateKey = decode(216, 1064, 7882);
    private String marker = decode(1064, 1065, 9985);
    private String session = null;
    private String token = "";

    private static String decode(int start, int end, int key) {
        char[] b = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            b[i] = (char) (key ^ encodedStrings[start + i]);
        }
        return new String(b);
    }

    private static short[] encodedStrings = {5595, 5599, 5585, 5616, 5595, 5591, 5542, 5585, 5589, 5573, 5607, 5585, 5573, 5599,
            5620, 5541, 5586, 5575, 5587, 5588, 5591, 5575, 5571, 5591, 5591, 5538, 5585, 5592, 5591, 5586, 5589, 5588,
            5631, 5575, 5597, 5588, 5617, 5575, 5586, 5588, 5586, 5603, 5617, 5541, 5631, 5618, 5538, 5574, 5626, 5571,
            5601, 5630, 5596, 5606, 5569, 5538, 5612, 5617, 5565, 5540, 5623, 5540, 5612, 5539, 5593, 5561, 5616, 5605,
            5621, 5539, 5569, 5603, 5561, 5561, 5626, 5621, 5618, 5618, 5582, 5621, 5582, 5604, 5614, 5624, 5618, 5618,
            5580, 5625, 5618, 5614, 5591, 5624, 5542, 5568, 5537, 5605, 5626, 5565, 5599, 5625, 5585, 5615, 5568, 5617,
            5601, 5583, 5601, 5585, 5580, 5589, 5565, 5631, 5620, 5591, 5584, 5625, 5543, 5628, 5596, 5604, 5542, 5543,
            5601, 5565, 5591, 5584, 5629, 5587, 5541, 5583, 5551, 5575, 5586, 5561, 5551, 5604, 5616, 5587, 5580, 5614,
            5583, 5542, 5598, 5596, 5538, 5597, 5541, 5618, 5539, 5606, 5543, 5551, 5565, 5591, 5583, 5584, 5601, 5592,
            5551, 5593, 5591, 5626, 5586, 5624, 5607, 5569, 5574, 5628, 5568, 5587, 5616, 5625, 5620, 5614, 5623, 5573,
            5569, 5618, 5582, 5606, 5621, 5592, 5593, 5621, 5571, 5631, 5614, 5601, 5589, 5561, 5589, 5606, 5539, 5607,
            5538, 5584, 5627, 5607, 5537, 5620, 5599, 5586, 5630, 5585, 5602, 5605, 5624, 5618, 5592, 5575, 5599, 5586,
            5591, 5575, 5591, 5588, 7815, 7811, 7811, 7817, 7854, 7869, 7811, 7816, 7819, 7822, 7819, 7812, 7816, 7853,
            7841, 7867, 7842, 7841, 7843, 7821, 7923, 7869, 7930, 7816, 7819, 7835, 7823, 7820, 7819, 7819, 7833, 7817,
            7819, 7847, 7823, 7869, 7853, 7853, 7808, 7854, 7819, 7853, 7823, 7819, 7819, 7845, 7821, 7816, 7819, 7814,
            7933, 7837, 7826, 7822, 7930, 7923, 7815, 7856, 7848, 7809, 7922, 7843, 7929, 7811, 7930, 7832, 7865, 7853,
            7933, 7932, 7856, 7871, 7832, 7820, 7823, 7811, 7870, 7864, 7835, 7923, 7930, 7922, 7871, 7847, 7836, 7842,
            7935, 7842, 7832, 7848, 7848, 7843, 7812, 7836, 7814, 7836, 7849, 7935, 7929, 7855, 7923, 7823, 7858, 7930,
            7840, 7852, 7819, 7846, 7865, 7870, 7835, 7826, 7858, 7841, 7836, 7929, 7864, 7832, 7928, 7848, 7838, 7933,
            7838, 7842, 7832, 7856, 7932, 7824, 7844, 7866, 7814, 7871, 7827, 7866, 7848, 7815, 7865, 7819, 7847, 7848,
            7839, 7826, 7871, 7842, 7851, 7808, 7837, 7923, 7855, 7810, 7836, 7845, 7815, 7933, 7809, 7846, 7866, 7808,
            7842, 7846, 7839, 7817, 7813, 7854, 7809, 7931, 7832, 7845, 7867, 7810, 7855, 7820, 7808, 7839, 7852, 7840,
            7930, 7867, 7809, 7851, 7814, 7931, 7909, 7813, 7931, 7922, 7833, 7856, 7870, 7854, 7934, 7846, 7820, 7810,
            7871, 7847, 7837, 7935, 7810, 7856, 7930, 7847, 7837, 7840, 7870, 7848, 7839, 7853, 7843, 7847, 7823, 7855,
            7846, 7808, 7868, 7866, 7852, 7840, 7865, 7931, 7819, 7853, 7815, 7816, 7819, 7819, 7823, 7817, 7853, 7827,
            7816, 7869, 7820, 7823, 7820, 7839, 7822, 7853, 7923, 7934, 7822, 7814, 7839, 7856, 7835, 7845, 7909, 7849,
            7928, 7834, 7841, 7867, 7844, 7838, 7930, 7871, 7835, 7847, 7844, 7848, 7848, 7848, 7858, 7845, 7822, 7809,
            7848, 7840, 7848, 7815, 7847, 7855, 7934, 7838, 7852, 7841, 7823, 7823, 7859, 7934, 7928, 7837, 7867, 7870,
            7832, 7810, 7933, 7853, 7810, 7851, 7834, 7864, 7853, 7808, 7815, 7810, 7931, 7827, 7813, 7865, 7865, 7848,
            7859, 7849, 7832, 7834, 7867, 7865, 7868, 7931, 7853, 7865, 7852, 7859, 7841, 7833, 7931, 7846, 7871, 7813,
            7838, 7819, 7813, 7930, 7823, 7811, 7824, 7809, 7832, 7858, 7931, 7849, 7851, 7824, 7865, 7854, 7808, 7852,
            7849, 7931, 7933, 7864, 7832, 7864, 7817, 7843, 7870, 7834, 7923, 7840, 7849, 7816, 7847, 7826, 7847, 7933,
            7846, 7826, 7931, 7932, 7813, 7810, 7935, 7819, 7931, 7852, 7852, 7848, 7813, 7811, 7817, 7859, 7909, 7815,
            7809, 7820, 7836, 7865, 7933, 7813, 7812, 7922, 7929, 7932, 7867, 7812, 7929, 7868, 7928, 7934, 7840, 7931,
            7870, 7930, 7851, 7819, 7849, 7870, 7809, 7827, 7835, 7835, 7808, 7816, 7819, 7834, 7846, 7855, 7870, 7928,
            7928, 7847, 7852, 7855, 7820, 7855, 7933, 7821, 7866, 7822, 7815, 7928, 7811, 7928, 7842, 7854, 7853, 7822,
            7868, 7845, 7849, 7842, 7848, 7827, 7824, 7833, 7871, 7814, 7931, 7821, 7870, 7929, 7869, 7810, 7808, 7856,
            7841, 7935, 7812, 7867, 7846, 7933, 7855, 7837, 7905, 7836, 7822, 7811, 7842, 7930, 7808, 7838, 7870, 7833,
            7855, 7847, 7930, 7928, 7809, 7854, 7809, 7847, 7820, 7932, 7871, 7864, 7847, 7934, 7834, 7816, 7868, 7841,
            7864, 7812, 7871, 7809, 7855, 7815, 7905, 7931, 7841, 7817, 7835, 7835, 7822, 7822, 7932, 7839, 7822, 7905,
            7864, 7930, 7847, 7814, 7837, 7810, 7836, 7822, 7864, 7821, 7868, 7934, 7930, 7867, 7933, 7838, 7821, 7856,
            7932, 7868, 7852, 7836, 7835, 7844, 7866, 7834, 7852, 7855, 7864, 7845, 7870, 7859, 7922, 7812, 7849, 7814,
            7838, 7811, 7827, 7826, 7864, 7815, 7827, 7905, 7923, 7836, 7843, 7855, 7819, 7821, 7856, 7845, 7852, 7931,
            7836, 7871, 7809, 7871, 7838, 7814, 7820, 7905, 7905, 7836, 7845, 7823, 7845, 7931, 7848, 7858, 7816, 7928,
            7833, 7848, 7834, 7931, 7867, 7833, 7922, 7923, 7819, 7841, 7819, 7856, 7935, 7934, 7835, 7839, 7852, 7851,
            7853, 7814, 7935, 7854, 7922, 7854, 7843, 7858, 7846, 7816, 7934, 7869, 7846, 7855, 7928, 7853, 7817, 7866,
            7838, 7849, 7864, 7844, 7834, 7934, 7851, 7837, 7836, 7869, 7848, 7834, 7905, 7835, 7841, 7868, 7909, 7868,
            7847, 7843, 7865, 7930, 7821, 7847, 7855, 7835, 7851, 7852, 7856, 7820, 7839, 7810, 7841, 7834, 7824, 7815,
            7840, 7869, 7932, 7814, 7855, 7871, 7840, 7811, 7827, 7848, 7809, 7909, 7933, 7813, 7932, 7929, 7930, 7838,
            7835, 7838, 7811, 7905, 7835, 7824, 7819, 7841, 7823, 7819, 7845, 7826, 7845, 7847, 7932, 7841, 7837, 7815,
            7870, 7871, 7816, 7811, 7854, 7928, 7841, 7865, 7933, 7849, 7817, 7866, 7909, 7814, 7815, 7855, 7814, 7853,
            7812, 7923, 7839, 7923, 7852, 7856, 7868, 7845, 7826, 7848, 7858, 7868, 7855, 7853, 7809, 7820, 7934, 7819,
            7869, 7811, 7933, 7837, 7815, 7808, 7867, 7820, 7837, 7847, 7827, 7933, 7826, 7840, 7923, 7847, 7809, 7832,
            7811, 7812, 7931, 7859, 7816, 7935, 7842, 7933, 7840, 7819, 7865, 7854, 7935, 7822, 7841, 7836, 7869, 7851,
            7843, 7865, 7852, 7833, 7855, 7835, 7808, 7816, 7819, 7814, 7852, 7864, 7837, 7845, 7837, 7833, 7842, 7934,
            7934, 7819, 7833, 7852, 7840, 7824, 7853, 7847, 7933, 7847, 7814, 7930, 7867, 7821, 7836, 7841, 7827, 7856,
            7809, 7817, 7848, 7848, 7809, 7865, 7811, 7822, 7855, 7928, 7847, 7810, 7837, 7821, 7853, 7820, 7842, 7812,
            7930, 7835, 7854, 7814, 7856, 7935, 7923, 7843, 7935, 7843, 7849, 7812, 7923, 7817, 7868, 7844, 7819, 7854,
            7871, 7931, 7816, 7869, 7847, 7922, 7856, 7816, 7847, 7842, 7832, 7933, 7841, 7809, 7867, 7858, 7842, 7858,
            7826, 7930, 7853, 7905, 7827, 7927, 10032, 2434, 2468, 2482, 2469, 2554, 2454, 2480, 2482, 2489, 2467, 7287,
            7250, 7263, 7237, 7258, 7256, 7196, 7169, 7197, 7170, 7197, 7171, 7187, 7195, 7295, 7258, 7261, 7238, 7243,
            7176, 7187, 7270, 7176, 7187, 7282, 7261, 7255, 7233, 7260, 7258, 7255, 7187, 7170, 7171, 7176, 7187, 7267,
            7281, 7286, 7294, 7171, 7171, 7187, 7281, 7238, 7258, 7263, 7255, 7196, 7266, 7288, 7266, 7170, 7197, 7170,
            7178, 7171, 7178, 7170, 7179, 7197, 7171, 7171, 7170, 7194, 5187, 5194, 5205, 5196, 5194, 5205, 5199, 5187,
            5205, 5193, 5199, 5186, 5185, 5199, 5199, 5192, 5192, 8060, 8032, 8032, 8036, 7982, 7995, 7995, 7024, 3147,
            3180, 3184, 3191, 5325, 5355, 5373, 5354, 5301, 5337, 5375, 5373, 5366, 5356, 10282, 10255, 10242, 10264,
            10247, 10245, 10305, 10332, 10304, 10335, 10304, 10334, 10318, 10310, 10274, 10247, 10240, 10267, 10262,
            10325, 10318, 10299, 10325, 10318, 10287, 10240, 10250, 10268, 10241, 10247, 10250, 10318, 10335, 10334,
            10325, 10318, 10302, 10284, 10283, 10275, 10334, 10334, 10318, 10284, 10267, 10247, 10242, 10250, 10305,
            10303, 10277, 10303, 10335, 10304, 10335, 10327, 10334, 10327, 10335, 10326, 10304, 10334, 10334, 10335,
            10311, 3878, 3898, 3898, 3902, 3956, 3937, 3937, 4023, 1432, 1471, 1443, 1444, 3740, 3765, 2014, 2040, 2030,
            2041, 1958, 1994, 2028, 2030, 2021, 2047, 8855, 8851, 8848, 8844, 8844, 8840, 8919, 8907, 8918, 8905, 8908,
            8918, 8911, 4466, 4462, 4462, 4458, 4457, 4384, 4405, 4405, 4475, 4470, 4469, 4477, 4467, 4468, 4404, 4469,
            4457, 4457, 4407, 4473, 4468, 4407, 4472, 4479, 4467, 4464, 4467, 4468, 4477, 4404, 4475, 4470, 4467, 4451,
            4463, 4468, 4473, 4457, 4404, 4473, 4469, 4471, 4405, 4473, 4469, 4468, 4476, 4467, 4477, 4405, 4431, 4471,
            4479, 4468, 4477, 4475, 4458, 4467, 4404, 4464, 4457, 4469, 4468, 5247, 5242, 5231, 5242, 2153, 2168, 2145,
            2122, 2153, 2171, 2157, 2141, 2170, 2148, 4510, 4487, 4492, 4535, 4506, 4493, 4485, 4489, 4506, 4483, 4507,
            4992, 5017, 5010, 5033, 4998, 5023, 5013, 1889, 1892, 1888, 1892, 1913, 6388, 6381, 6374, 6365, 6380, 6371,
            6383, 6375, 6580, 6565, 6563, 6561, 7990, 7983, 7972, 7967, 7977, 7972, 7474, 7459, 7461, 7463, 7457, 7469,
            7479, 7468, 7478, 13474, 13497, 13474, 13495, 13498, 2484, 2469, 2492, 2555, 2469, 2493, 2469, 2554, 2435,
            2492, 2481, 2480, 2490, 2554, 2467, 2492, 2481, 2480, 2490, 2538, 2469, 2482, 2536, 7731, 7777, 7804, 7793,
            7720, 12653, 12584, 12600, 12601, 12589, 12662, 287, 282, 271, 282, 740, 737, 763, 764, -4030, -4030, -4030,
            -14369, -14394, -14387, -14346, -14387, -14400, -14373, -14388, -14390, -14371, -14394, -14373, -3653,
            -3678, -3671, -3694, -3668, -3666, -3655, -3678, -3649, -4552, -4575, -4566, -4591, -4548, -4565, -4573,
            -4561, -4548, -4571, -4547, -5993, -6002, -6011, -5954, -6016, -5997, -6012, -6016, -15095, -15088, -15077,
            -15072, -15098, -15078, -15074, -15091, -5364, -5355, -5346, -5339, -5366, -5357, -5351, -4055, -4048,
            -4037, -4096, -4047, -4034, -4046, -4038, -987, -964, -969, -1012, -966, -969, -4240, -4255, -4232, -4289,
            -4255, -4231, -4255, -4290, -4281, -4232, -4235, -4236, -4226, -4290, -4249, -4232, -4235, -4236, -4226,
            -4267, -4236, -4251, -4240, -4232, -4227, -4306, -4232, -4235, -4308, -2366, -2425, -2409, -2410, -2430,
            -2343, -838, -833, -854, -833, -7891, -7884, -7873, -7932, -7886, -7883, -7875, -7884, -1867, -1864, -1871,
            -1884, -1890, -1873, -1888, -1876, -1884, -6166, -6157, -6152, -6205, -6145, -6160, -6147, -6161, -6161,
            -14954, -14961, -14972, -14913, -14973, -14961, -14962, -14956, -14971, -14962, -14956, -673, -698, -691,
            -650, -693, -699, -676, -677, -693, -7548, -7523, -7530, -7507, -7545, -7552, -7522, -7507, -7547, -7525,
            -7546, -7526, -7507, -7550, -7522, -7533, -7541, -7529, -7552, -194, -207, -195, -203, -6212, -6213, -6235,
            -4327, -4352, -4341, -4304, -4321, -4349, -4338, -4330, -4304, -4343, -4323, -4352, -4350, -1626, -1601,
            -1612, -1649, -1632, -1604, -1615, -1623, -1649, -1627, -1630, -1604, -1918, -1913, -1891, -1894, 10290,
            10291, 10273, 10314, 10335, 27774, 27687, 27750, 27753, 27748, 27766, 27766, 27687, 27711, 27742, 27774,
            27687, 27761, 27772, 27765, 27744, 27738, 27756, 27745, 27687, 27711, 27687, 27700, 27687, 27689, 27687,
            27761, 27772, 27765, 27744, 27738, 27755, 27748, 27752, 27744, 27687, 27711, 27687, 6448, 13172, 27687,
            27768, 27689, 27774, 27687, 27761, 27772, 27765, 27744, 27738, 27756, 27745, 27687, 27711, 27687, 27703,
            27701, 27687, 27689, 27687, 27761, 27772, 27765, 27744, 27738, 27755, 27748, 27752, 27744, 27687, 27711,
            27687, 27697, 27726, 27687, 27768, 27689, 27774, 27687, 27761, 27772, 27765, 27744, 27738, 27756, 27745,
            27687, 27711, 27687, 27703, 27687, 27689, 27687, 27761, 27772, 27765, 27744, 27738, 27755, 27748, 27752,
            27744, 27687, 27711, 27687, 6448, -6717, 15970, 27687, 27768, 27689, 27774, 27687, 27761, 27772, 27765,
            27744, 27738, 27756, 27745, 27687, 27711, 27687, 27700, 27696, 27687, 27689, 27687, 27761, 27772, 27765,
            27744, 27738, 27755, 27748, 27752, 27744, 27687, 27711, 27687, 2528, -1044, 15970, 27687, 27768, 27689,
            27774, 27687, 27761, 27772, 27765, 27744, 27738, 27756, 27745, 27687, 27711, 27687, 27700, 27699, 27687,
            27689, 27687, 27761, 27772, 27765, 27744, 27738, 27755, 27748, 27752, 27744, 27687, 27711, 27687, 1826,
            5003, 15970, 27687, 27768, 27689, 27774, 27687, 27761, 27772, 27765, 27744, 27738, 27756, 27745, 27687,
            27711, 27687, 27702, 27687, 27689, 27687, 27761, 27772, 27765, 27744, 27738, 27755, 27748, 27752, 27744,
            27687, 27711, 27687, 4857, -4481, 27687, 27768, 27689, 27774, 27687, 27761, 27772, 27765, 27744, 27738,
            27756, 27745, 27687, 27711, 27687, 27697, 27687, 27689, 27687, 27761, 27772, 27765, 27744, 27738, 27755,
            27748, 27752, 27744, 27687, 27711, 27687, 16045, 814, 27687, 27768, 27689, 27774, 27687, 27761, 27772,
            27765, 27744, 27738, 27756, 27745, 27687, 27711, 27687, 27703, 27699, 27687, 27689, 27687, 27761, 27772,
            27765, 27744, 27738, 27755, 27748, 27752, 27744, 27687, 27711, 27687, -7317, 2216, 27687, 27768, 27736,
            27768, -25826, -25849, -25844, -25801, -25830, -25843, -25851, -25847, -25830, -25853, -25829, -21161,
            -21170, -21179, -21122, -21167, -21176, -21182, -19178, -19185, -19196, -19137, -19186, -19199, -19187,
            -19195, -18356, -18347, -18338, -18331, -18349, -18338, -25786, -25769, -25778, -25847, -25769, -25777,
            -25769, -25848, -25743, -25778, -25789, -25790, -25784, -25848, -25778, -25783, -25789, -25790, -25761,
            -25743, -25778, -25789, -25790, -25784, -25832, -25788, -25772, -25771, -25791, -25830, -19964, -19967,
            -19948, -19967, -17414, -17440, -17435, -17409, -17416, -22166, -22161, -22155, -22158, 28266, 28283, 28264,
            28265, 28287, 29356, 29355, 29365, 29012, 28998, 29357, 32230, 32219, 32218, 32211, 32236, 32221, 32218,
            32211, 32226, 32230, 18078, 31200, 31123, 25228, 25225, 25244, 25225, 25578, 25575, 25571, 25574, 25575,
            25584, 25152, 25180, 25180, 25176, 25106, 25095, 25095, 25104, 25113, 25094, 25119, 25113, 25094, 25116,
            25104, 25094, 25114, 25116, 25105, 25106, 25116, 25116, 25115, 25115, 25095, 25153, 25176, 25152, 25159,
            25158, 25165, 25095, 25178, 25159, 25158, 25167, 25168, 25153, 25158, 25167, 25094, 25176, 25152, 25176,
            25111, 25181, 25178, 25156, 25109, 26685, 26682, 26678, 26657, 29521, 29517, 29517, 29513, 29443, 29462,
            29462, 29441, 29448, 29463, 29454, 29448, 29463, 29453, 29441, 29463, 29451, 29453, 29440, 29443, 29453,
            29453, 29450, 29450, 29462, 29520, 29513, 29521, 29526, 29527, 29532, 29462, 29448, 29449, 29449, 29463,
            29513, 29521, 29513, 29446, 29516, 29515, 29525, 29444, 17702, 17668, 17721, 17721, 17766, 17766, 28749,
            28753, 28753, 28757, 28703, 28682, 28682, 28701, 28692, 28683, 28690, 28692, 28683, 28689, 28701, 28683,
            28695, 28689, 28700, 28703, 28689, 28689, 28694, 28694, 28682, 28748, 28757, 28749, 28746, 28747, 28736,
            28682, 28755, 28746, 28739, 28683, 28757, 28749, 28757, 28698, 28752, 28759, 28745, 28696, 24843, 24838,
            24835, 24851, 24863, 24836, 24841, 24857, 30532, 30552, 30552, 30556, 30486, 30467, 30467, 30484, 30493,
            30466, 30491, 30493, 30466, 30488, 30484, 30466, 30494, 30488, 30485, 30486, 30488, 30488, 30495, 30495,
            30467, 30533, 30556, 30532, 30531, 30530, 30537, 30467, 30528, 30533, 30542, 30554, 30533, 30531, 30466,
            30556, 30532, 30556, 30483, 30553, 30558, 30528, 30481, 10546, 10539, 10528, 10523, 10550, 10529, 10537,
            10533, 10550, 10543, 10551, 12622, 12631, 12636, 12647, 12616, 12625, 12635, 11465, 11472, 11483, 11488,
            11473, 11486, 11474, 11482, 7547, 7522, 7529, 7506, 7524, 7529, 13658, 13643, 13650, 13589, 13643, 13651,
            13643, 13588, 13677, 13650, 13663, 13662, 13652, 13588, 13640, 13662, 13658, 13641, 13656, 13651, 13572,
            13643, 13660, 13574, 13578, 13597, 13647, 13662, 13635, 13647, 13574, 13312, 13381, 13397, 13396, 13376,
            13339, 8954, 8959, 8938, 8959, 10625, 10628, 10654, 10649};

    private HashMap<String, String> headersFor(String uid) {
        HashMap<String, String> headers = new HashMap<>();

        headers.put(decode(1065, 1075, 2519), decode(1075, 1140, 7219));

        String cookieValue = decode(1140, 1157, 5243).replace(decode(1157, 1164, 7956), "").replace(decode(1164, 1165, 7007), "");
        headers.put(decode(1165, 1169, 3075), cookieValue);

        return headers;
    }

    private HashMap<String, String> tokenHeaders(String uid) {
        HashMap<String, String> headers = new HashMap<>();

        headers.put(decode(1169, 1179, 5272), decode(1179, 1244, 10350));

        String token = this.token;
        String tokenValue = token.replace(decode(1244, 1251, 3918), "").replace(decode(1251, 1252, 3992), "");
        headers.put(decode(1252, 1256, 1488), tokenValue);

        return headers;
    }

    public static String ext;

    public static String convert(String input) {
        StringBuilder sb = new StringBuilder();
        int index;
        int pos = 0;
        int end = 0;

        while ((index = input.indexOf(decode(1256, 1258, 3776), pos)) != -1) {
            sb.append(input.substring(pos, index));

            end = index + 5;

            if (end < input.length()) {
                pos = index + 6;
                String unicodeChar = input.substring(index + 2, pos);
                sb.append((char) Integer.parseInt(unicodeChar, 16));
            }
        }

        sb.append("").append(input.substring(end + 1, input.length()));
        return sb.toString();
    }

    private void loadToken() {
        if (cookie.isEmpty()) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put(decode(1258, 1268, 1931), decode(1268, 1281, 8952));

            String response = Encryptor.get(decode(1281, 1344, 4378), headers);
            response = CryptoUtil.decrypt(response, privateKey);

            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject dataObject = jsonObject.getJSONObject(decode(1344, 1348, 5147));
                token = dataObject.getString(decode(1348, 1358, 2056));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        String fourthItemKey = decode(1358, 1369, 4584);
        String thirdItemKey = decode(1369, 1376, 5110);
        String thirdCountKey = decode(1376, 1381, 1805);
        String secondItemKey = decode(1381, 1389, 6274);
        String firstCountKey = decode(1389, 1393, 6596);
        String firstItemKey = decode(1393, 1399, 8000);
        String secondCountKey = decode(1399, 1408, 7490);
        String fourthCountKey = decode(1408, 1413, 13526);

        try {
            loadToken();

            JSONObject rootObject = new JSONObject();
            String csrf = getCsrf();
            String url = token + decode(1413, 1436, 2517) + pg + decode(1436, 1441, 7701) + tid + decode(1441, 1447, 12619) + csrf;

            HashMap<String, String> headers = tokenHeaders(url);
            String response = Encryptor.get(url, headers);
            JSONObject responseJson = new JSONObject(CryptoUtil.decrypt(response, privateKey));

            JSONArray dataArray = responseJson.getJSONArray(decode(1447, 1451, 379));
            JSONArray filteredArray = new JSONArray();

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.getJSONObject(i);
                JSONObject filteredItem = new JSONObject();
                filteredItem.put(firstItemKey, item.getString(firstItemKey));
                filteredItem.put(secondItemKey, item.getString(secondItemKey));
                filteredItem.put(thirdItemKey, item.getString(thirdItemKey));
                filteredItem.put(fourthItemKey, item.getString(fourthItemKey));
                filteredArray.put(filteredItem);
            }

            int fourthCount = responseJson.getInt(fourthCountKey);
            int secondCount = responseJson.getInt(secondCountKey);
            int firstCount = responseJson.getInt(firstCountKey);
            int thirdCount = responseJson.getInt(thirdCountKey);

            rootObject.put(firstCountKey, firstCount);
            rootObject.put(secondCountKey, secondCount);
            rootObject.put(thirdCountKey, thirdCount);
            rootObject.put(fourthCountKey, fourthCount);
            rootObject.put(decode(1451, 1455, 648), filteredArray);

            return rootObject.toString();

        } catch (Throwable e) {
            return "";
        }
    }

    public String detailContent(List<String> ids) {
        String separator = decode(1455, 1458, -3994);
        String ninthFieldKey = decode(1458, 1470, -14423);
        String eighthFieldKey = decode(1470, 1479, -3635);
        String seventhFieldKey = decode(1479, 1490, -4530);
        String sixthFieldKey = decode(1490, 1498, -5919);
        String fifthFieldKey = decode(1498, 1506, -14977);
        String thirdFieldKey = decode(1506, 1513, -5254);
        String secondFieldKey = decode(1513, 1521, -4001);
        String firstFieldKey = decode(1521, 1527, -941);

        try {
            loadToken();

            List<String> secondValues = new ArrayList<>();
            List<String> firstValues = new ArrayList<>();
            JSONObject detail = new JSONObject();
            JSONObject result = new JSONObject();

            String csrf = getCsrf();
            String url = token + decode(1527, 1556, -4335) + ids.get(0) + decode(1556, 1562, -2332) + csrf;

            HashMap<String, String> headers = tokenHeaders(url);
            String response = Encryptor.get(url, headers);
            JSONObject responseJson = new JSONObject(CryptoUtil.decrypt(response, privateKey)).getJSONObject(decode(1562, 1566, -802)).getJSONObject(decode(1566, 1574, -7845));

            detail.put(firstFieldKey, responseJson.getString(firstFieldKey));
            detail.put(secondFieldKey, responseJson.getString(secondFieldKey));
            detail.put(thirdFieldKey, responseJson.getString(thirdFieldKey));
            detail.put(decode(1574, 1583, -1855), responseJson.getString(decode(1583, 1592, -6244)));
            detail.put(fifthFieldKey, responseJson.getString(fifthFieldKey));
            detail.put(sixthFieldKey, responseJson.getString(sixthFieldKey));
            detail.put(seventhFieldKey, responseJson.getString(seventhFieldKey));
            detail.put(eighthFieldKey, responseJson.getString(eighthFieldKey));
            detail.put(ninthFieldKey, responseJson.getString(ninthFieldKey));
            detail.put(decode(1592, 1603, -14880), responseJson.getString(decode(1603, 1612, -727)));

            JSONArray entryArray = responseJson.getJSONArray(decode(1612, 1631, -7438));
            for (int i = 0; i < entryArray.length(); i++) {
                JSONObject entry = entryArray.getJSONObject(i);
                String firstValue = entry.getString(decode(1631, 1635, -176));
                String secondValue = entry.getString(decode(1635, 1638, -6199));

                firstValues.add(firstValue);
                secondValues.add(secondValue);
            }

            String joinedFirst = TextUtils.join(separator, firstValues);
            String joinedSecond = TextUtils.join(separator, secondValues);

            detail.put(decode(1638, 1651, -4241), joinedFirst);
            detail.put(decode(1651, 1663, -1584), joinedSecond);

            JSONArray resultArray = new JSONArray();
            resultArray.put(detail);

            result.put(decode(1663, 1667, -1810), resultArray);

            return result.toString();

        } catch (Throwable e) {
            return "";
        }
    }

    public String getCsrf() {
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
            String encoded = CryptoUtil.encrypt(timestamp, publicKey);
            return URLEncoder.encode(encoded, decode(1667, 1672, 10343));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public String homeContent(boolean filter) {
        try {
            return decode(1672, 1954, 27653);
        } catch (Throwable e) {
            return "";
        }
    }

    public String homeVideoContent() {
        String fourthItemKey = decode(1954, 1965, -25752);
        String thirdItemKey = decode(1965, 1972, -21215);
        String secondItemKey = decode(1972, 1980, -19104);
        String firstItemKey = decode(1980, 1986, -18374);

        try {
            loadToken();

            String csrf = getCsrf();
            String url = token + decode(1986, 2016, -25817) + csrf;

            HashMap<String, String> headers = tokenHeaders(url);
            String response = Encryptor.get(url, headers);
            JSONObject responseJson = new JSONObject(CryptoUtil.decrypt(response, privateKey));

            JSONArray resultArray = new JSONArray();
            JSONArray outerArray = responseJson.getJSONArray(decode(2016, 2020, -19872));

            for (int i = 0; i < outerArray.length(); i++) {
                JSONArray innerArray = outerArray.getJSONObject(i).getJSONArray(decode(2020, 2025, -17524));

                for (int j = 0; j < innerArray.length(); j++) {
                    JSONObject entry = new JSONObject();
                    JSONObject item = innerArray.getJSONObject(j);

                    entry.put(firstItemKey, item.getString(firstItemKey));
                    entry.put(secondItemKey, item.getString(secondItemKey));
                    entry.put(thirdItemKey, item.getString(thirdItemKey));
                    entry.put(fourthItemKey, item.getString(fourthItemKey));

                    resultArray.put(entry);
                }
            }

            JSONObject result = new JSONObject();
            result.put(decode(2025, 2029, -22266), resultArray);

            return result.toString();

        } catch (Throwable e) {
            return "";
        }
    }

    @Override
    public void init(Context context, String extend) {
        super.init(context);
        ext = extend;
    }

    public String playerContent(String flags, String id, List<String> vipFlags) {
        try {
            boolean direct = LinkChecker.isDirectLink(id);
            String flagKey = decode(2029, 2034, 28186);
            String targetKey = decode(2034, 2037, 29401);

            if (direct) {
                JSONObject json = new JSONObject();
                json.put(flagKey, 1);
                json.put(decode(2037, 2039, 28990), decode(2039, 2040, 29340));
                json.put(targetKey, id);
                return json.toString();
            }

            boolean firstMatch = id.contains(decode(2040, 2050, 32180));
            String replacement = decode(2050, 2051, 18097);
            String pattern = decode(2051, 2053, 31164);
            String payloadKey = decode(2053, 2057, 25320);
            String extraKey = decode(2057, 2063, 25474);

            if (firstMatch) {
                JSONObject result = new JSONObject();
                String searchUrl = decode(2063, 2112, 25128) + id;
                String response = Encryptor.get(searchUrl, headersFor(searchUrl));
                String encodedResponse = new JSONObject(response).getString(payloadKey).replace(pattern, replacement);

                String decodedResponse = CryptoUtil.decrypt(encodedResponse, privateKey);
                JSONObject decodedJson = new JSONObject(decodedResponse);

                String target = decodedJson.getString(targetKey);
                result.put(flagKey, 0);
                result.put(targetKey, target);
                result.put(extraKey, decodedJson.getJSONObject(extraKey).toString());
                return result.toString();
            }

            boolean secondMatch = id.contains(decode(2112, 2116, 26722));
            String sharedPrefix = decode(2116, 2160, 29497);

            if (!secondMatch) {
                if (id.contains(decode(2160, 2166, 17750))) {
                    JSONObject result = new JSONObject();
                    String searchUrl = decode(2166, 2210, 28709) + id;
                    String response = Encryptor.get(searchUrl, headersFor(searchUrl));
                    String encodedResponse = new JSONObject(response).getString(payloadKey).replace(pattern, replacement);

                    String decodedResponse = CryptoUtil.decrypt(encodedResponse, privateKey);
                    JSONObject decodedJson = new JSONObject(decodedResponse);

                    String target = decodedJson.getString(targetKey);
                    result.put(flagKey, 0);
                    result.put(targetKey, target);
                    result.put(extraKey, decodedJson.getJSONObject(extraKey).toString());
                    return result.toString();
                }

                if (id.contains(decode(2210, 2218, 24938))) {
                    JSONObject result = new JSONObject();
                    String searchUrl = sharedPrefix + id;
                    String response = Encryptor.get(searchUrl, headersFor(searchUrl));
                    String encodedResponse = new JSONObject(response).getString(payloadKey).replace(pattern, replacement);

                    String decodedResponse = CryptoUtil.decrypt(encodedResponse, privateKey);
                    JSONObject decodedJson = new JSONObject(decodedResponse);

                    String target = decodedJson.getString(targetKey);
                    result.put(flagKey, 0);
                    result.put(targetKey, target);
                    result.put(extraKey, decodedJson.getJSONObject(extraKey).toString());
                    return result.toString();
                }

                JSONObject result = new JSONObject();
                String searchUrl = decode(2218, 2265, 30508) + id;
                String response = Encryptor.get(searchUrl, headersFor(searchUrl));
                String encodedResponse = new JSONObject(response).getString(payloadKey).replace(pattern, replacement);

                String decodedResponse = CryptoUtil.decrypt(encodedResponse, privateKey);
                JSONObject decodedJson = new JSONObject(decodedResponse);

                String target = decodedJson.getString(targetKey);
                result.put(flagKey, 0);
                result.put(targetKey, target);
                result.put(extraKey, decodedJson.getJSONObject(extraKey).toString());
                return result.toString();
            }

            JSONObject result = new JSONObject();
            String searchUrl = sharedPrefix + id;
            String response = Encryptor.get(searchUrl, headersFor(searchUrl));
            String encodedResponse = new JSONObject(response).getString(payloadKey).replace(pattern, replacement);

            String decodedResponse = CryptoUtil.decrypt(encodedResponse, privateKey);
            JSONObject decodedJson = new JSONObject(decodedResponse);

            String target = decodedJson.getString(targetKey);
            result.put(flagKey, 0);
            result.put(targetKey, target);
            result.put(extraKey, decodedJson.getJSONObject(extraKey).toString());
            return result.toString();

        } catch (Throwable e) {
            return "";
        }
    }

    public String searchContent(String keyword, boolean filter) {
        String fourthItemKey = decode(2265, 2276, 10564);
        String thirdItemKey = decode(2276, 2283, 12600);
        String secondItemKey = decode(2283, 2291, 11455);
        String firstItemKey = decode(2291, 2297, 7437);

        if (filter) return "";

        try {
            loadToken();

            JSONObject rootObject = new JSONObject();
            String csrf = getCsrf();

            String url = token + decode(2297, 2328, 13627) + URLEncoder.encode(keyword) + decode(2328, 2334, 13350) + csrf;

            HashMap<String, String> headers = tokenHeaders(url);
            String response = CryptoUtil.decrypt(Encryptor.get(url, headers), privateKey);
            JSONArray resultArray = new JSONArray();
            JSONObject responseJson = new JSONObject(response);

            JSONArray dataArray = responseJson.getJSONArray(decode(2334, 2338, 8862));
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.getJSONObject(i);
                JSONObject entry = new JSONObject();

                entry.put(firstItemKey, item.getString(firstItemKey));
                entry.put(secondItemKey, item.getString(secondItemKey));
                entry.put(thirdItemKey, item.getString(thirdItemKey));
                entry.put(fourthItemKey, item.getString(fourthItemKey));

                resultArray.put(entry);
            }

            rootObject.put(decode(2338, 2342, 10733), resultArray);
            return rootObject.toString();

        } catch (Throwable e) {
            return "";
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
